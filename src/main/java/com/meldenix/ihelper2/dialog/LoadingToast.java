package com.meldenix.ihelper2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.R;

/**
 * One loading toast is shared through static fields. LoadingRunnable reads running and showing
 * from a background thread.
 */
public class LoadingToast extends Toast {

    static LoadingToast toast = null;

    static boolean running = true;

    static boolean showing = false;

    public LoadingToast(Context context) {
        super(context);
    }

    /**
     * Reuses the single instance, replaces its view, and turns running back on, so create works
     * again after dismiss.
     */
    public static LoadingToast create(Context context, int layoutId) {
        if(toast == null) {
            toast = new LoadingToast(context);
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        Animation loadingAnimation = AnimationUtils.loadAnimation(context,R.anim.loading);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        imageView.startAnimation(loadingAnimation);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        running = true;
        return toast;
    }

    /**
     * Starts a thread that keeps calling show until dismiss clears running. showing is set here,
     * so a dismiss right after this call already takes effect.
     */
    public void showLoop() {
        if(toast != null) {
            showing = true;
            Thread thread = new Thread(new LoadingRunnable(this));
            thread.start();
        }
    }

    public boolean isShowing() {
        return LoadingToast.showing;
    }

    /**
     * Acts only while showing is true, that is after showLoop. Clearing toast makes the next
     * create build a new instance.
     */
    public void dismiss() {
        if(toast != null && LoadingToast.showing == true) {
            running = false;
            showing = false;
            toast.cancel();
            toast = null;
        }
    }
}
