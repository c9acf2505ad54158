/*
 * Records a single-choice answer as the index of the chosen option within activity.options, an
 * ampersand-separated list.
 */
package com.meldenix.ihelper2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 问卷调查页面单选操作GroupOnCheckedChangeListener
 */
class WenjuanOptionListener implements RadioGroup.OnCheckedChangeListener
{
	
	final WenjuanActivity activity;
	
	WenjuanOptionListener(WenjuanActivity wenjuanActivity){
		activity = wenjuanActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		RadioButton radioButton = (RadioButton)activity.findViewById(group.getCheckedRadioButtonId());
		
		// 去掉选项文字前两个字符的前缀
		String selectedOption = radioButton.getText().toString().substring(2);
		
		// With options "Red&Blue" and button text "B.Blue", the trimmed text "Blue" matches index
		// 1 and choiceAnswer becomes "1". When nothing matches, choiceAnswer is left unchanged.
		String[] choices = activity.options.split("&");
		for (int i=0;i<choices.length;i++)
		{
			if (choices[i].equals(selectedOption))
			{
				activity.choiceAnswer = i+"";
				break;
			}
		}
	}
}
