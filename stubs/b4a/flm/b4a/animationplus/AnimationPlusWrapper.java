// Stand-in replacement of the B4A runtime (not the original library): one view animation (scale, alpha or translate) on
// Android's view animations. Interpolator numbers: 0 linear, 1 accelerate, 2 decelerate, 3 overshoot,
// 4 bounce, 5 accelerate-decelerate.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps one Android view animation made by an Initialize call; the setters, SetInterpolator and
 * Start all need that call first.
 */
public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    static Interpolator interpolator(int number) {
        switch (number) {
            case 1: return new AccelerateInterpolator();
            case 2: return new DecelerateInterpolator();
            case 3: return new OvershootInterpolator();
            case 4: return new BounceInterpolator();
            case 5: return new AccelerateDecelerateInterpolator();
            default: return new LinearInterpolator();
        }
    }

    /**
     * ba and eventName are ignored here, so no animation events fire, unlike the library, which
     * raises its events under eventName.
     */
    public void InitializeTranslate(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
        setObject(new TranslateAnimation(fromX, toX, fromY, toY));
    }

    public void InitializeAlpha(BA ba, String eventName, float from, float to) {
        setObject(new AlphaAnimation(from, to));
    }

    /** Scales around the centre of the given view. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        setObject(new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    public void setPersistAfter(boolean value) {
        getObject().setFillAfter(value);
    }

    public void setStartOffset(long ms) {
        getObject().setStartOffset(ms);
    }

    public void setDuration(long ms) {
        getObject().setDuration(ms);
    }

    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    public void SetInterpolator(int number) {
        getObject().setInterpolator(interpolator(number));
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }

    public static void Stop(View view) {
        view.clearAnimation();
    }
}
