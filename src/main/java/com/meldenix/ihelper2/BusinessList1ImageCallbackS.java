/*
 * Puts a finished image download onto the view under the activity's ivItem8 that is tagged with
 * that image's URL.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class BusinessList1ImageCallbackS
    implements ImageCallback
{

    public void onImageLoaded(Drawable imageDrawable, String imageUrl)
    {
        // findViewWithTag also checks ivItem8 itself; a null result means no view there carries
        // this URL, so the drawable is dropped.
        ImageView imageViewByTag = (ImageView)activity.ivItem8.findViewWithTag(imageUrl);
        if(imageViewByTag != null)
            imageViewByTag.setImageDrawable(imageDrawable);
    }

    BusinessList1ImageCallbackS(DonghuBusinessList1Activity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessList1Activity activity;
}
