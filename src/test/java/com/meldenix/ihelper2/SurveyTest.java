/*
 * Drives WenjuanActivity through the survey. openSurvey launches it with the extras the lottery
 * list uses and waits for the cover. next taps the next button and polls until the given question
 * title shows. tick clicks the child at an index in a RadioGroup or LinearLayout of options. Tests
 * log in as user 2 first, since the submitted answer is stored under that user_id and checked in
 * backend.
 */
package com.meldenix.ihelper2;

import static com.meldenix.ihelper2.PropertyServicesTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The community survey: cover, one question per page, submit, then the survey's lottery.
 */
public class SurveyTest extends AppTestBase {

	/** Opened from the lottery list as ChoujiangItemClickListener does (the survey lottery has id 1). */
	private WenjuanActivity openSurvey() {
		Intent intent = new Intent(context(), WenjuanActivity.class);
		intent.putExtra("from", 0);
		intent.putExtra("id", 1);
		WenjuanActivity survey = start(WenjuanActivity.class, intent);
		waitFor("the cover", () -> "园区服务满意度调查".equals(text(survey, R.id.wenjuan_title_Tv)));
		assertEquals("请花一分钟告诉我们您的意见。", text(survey, R.id.wenjuan_desc_Tv));
		return survey;
	}

	private void next(WenjuanActivity survey, String questionTitle) {
		survey.nextButton.performClick();
		// Polls instead of reading the title right after the click, so a question that appears
		// later still passes.
		waitFor(questionTitle, () -> questionTitle.equals(text(survey, R.id.wenjuan_question_Tv)));
	}

	/**
	 * Indexes are zero-based children of the group: option 1 of the radio group is its second
	 * choice.
	 */
	private static void tick(WenjuanActivity survey, int group, int option) {
		((ViewGroup) survey.findViewById(group)).getChildAt(option).performClick();
	}

	@Test
	public void answersEveryQuestionThenOpensTheLottery() throws Exception {
		loginAs(2, 46, "13800000001");
		WenjuanActivity survey = openSurvey();

		next(survey, "1.您对保洁服务是否满意？");
		RadioGroup options = (RadioGroup) survey.findViewById(R.id.wenjuan_option_Rg);
		assertEquals("[A.满意, B.一般, C.不满意]", texts(options).toString());
		tick(survey, R.id.wenjuan_option_Rg, 1);
		next(survey, "2.您最希望增加哪些服务？");
		LinearLayout checks = (LinearLayout) survey.findViewById(R.id.wenjuan_check_Ll);
		assertEquals("[A.快递代收, B.洗衣, C.家政]", texts(checks).toString());
		assertEquals("提交", survey.nextButton.getText().toString());
		tick(survey, R.id.wenjuan_check_Ll, 0);
		tick(survey, R.id.wenjuan_check_Ll, 2);
		survey.nextButton.performClick();

		waitForToast(this, "提交成功，感谢参与");
		Intent lottery = nextStarted(survey);
		assertEquals(DonghuChoujiangActivity.class.getName(), component(lottery));
		assertEquals(1, lottery.getIntExtra("id", 0));
		JSONObject answer = backend.find("answers", "user_id", 2);
		assertEquals(1201, answer.getInt("question_id"));
		// The content traces the ticks: question 1 got option 1 and question 2 got options 0 and
		// 2, giving "1:1;2:0,2;", each answer closed by a semicolon.
		assertEquals("1:1;2:0,2;", answer.getString("content"));
	}

	@Test
	public void anUnansweredQuestionOrASecondSubmitGoesNoFurther() throws Exception {
		// Seeds an earlier answer of user 2 to question 1201, so this user's submit is refused as
		// a repeat.
		backend.data().getJSONArray("answers").put(new JSONObject().put("user_id", 2).put("question_id", 1201)
				.put("content", "1:0;2:1;"));
		loginAs(2, 46, "13800000001");
		WenjuanActivity survey = openSurvey();
		next(survey, "1.您对保洁服务是否满意？");
		// Next with nothing ticked must toast and keep question 1 on screen.
		survey.nextButton.performClick();
		assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
		assertEquals("1.您对保洁服务是否满意？", text(survey, R.id.wenjuan_question_Tv));

		tick(survey, R.id.wenjuan_option_Rg, 0);
		next(survey, "2.您最希望增加哪些服务？");
		tick(survey, R.id.wenjuan_check_Ll, 1);
		survey.nextButton.performClick();
		waitForToast(this, "您已参与过该问卷");
		assertNull(nextStarted(survey));
		assertFalse(survey.isFinishing());
		// a second tap on 提交 sends the answers again and is refused again
		ShadowToast.reset();
		survey.nextButton.performClick();
		waitForToast(this, "您已参与过该问卷");
		assertNull(nextStarted(survey));
	}

	@Test
	public void anIncompleteProfileIsSentToBeCompleted() throws Exception {
		// Removing the user's home for community 46 leaves the profile incomplete, so the first
		// tap goes to PerfectInformationActivity and the question area stays hidden.
		backend.find("users", "user_id", 2).getJSONObject("homes").remove("46");
		loginAs(2, 46, "13800000001");
		WenjuanActivity survey = openSurvey();
		survey.nextButton.performClick();
		waitFor("the profile screen", () -> {
			Intent next = nextStarted(survey);
			return next != null && PerfectInformationActivity.class.getName().equals(component(next));
		});
		assertEquals(View.GONE, survey.findViewById(R.id.wenjuan_question_Ll).getVisibility());
	}

	@Test
	public void aCommunityWithoutSurveyHidesTheButton() {
		// Community 52 has no survey here; "from" is 1, unlike openSurvey's 0, and no survey id is
		// passed.
		loginAs(2, 52, "13800000001");
		Intent intent = new Intent(context(), WenjuanActivity.class);
		intent.putExtra("from", 1);
		WenjuanActivity survey = start(WenjuanActivity.class, intent);
		waitForToast(this, "暂无问卷");
		assertEquals(View.GONE, survey.nextButton.getVisibility());
	}
}
