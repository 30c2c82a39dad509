// Stand-in for the ad service's SDK, written from AdsAdapter's calls: the real service can't be had here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * An express ad: render() makes its view, one solid colour. The view reports onAdShow the first
 * time it shows on screen and onAdClicked at each tap.
 */
public class TTNativeExpressAd {
    static final int ERROR_RENDER = 2;
    /** The stand-in's ads have a single interaction type. */
    private static final int INTERACTION_TYPE = 0;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context mContext;
    /** Size in dp: the slot's, or the ad's own where the slot's is negative. */
    private final float mWidth;
    private final float mHeight;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot slot, float ownWidth, float ownHeight) {
        mContext = context;
        mWidth = slot.expressWidth < 0 ? ownWidth : slot.expressWidth;
        mHeight = slot.expressHeight < 0 ? ownHeight : slot.expressHeight;
    }

    /** The stand-in serves one ad to a view: there is nothing to slide. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The real SDK renders asynchronously and reports success or failure later; here either is
     * reported before render() returns.
     */
    public void render() {
        mView = new View(mContext);
        // The first time the view is about to be drawn while shown, the ad has been seen.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mView.isShown()) {
                    mView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mListener != null) {
                        mListener.onAdShow(mView, INTERACTION_TYPE);
                    }
                }
                return true;
            }
        });
        mView.setBackgroundColor(Color.rgb(255, 152, 0));
        mView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
        if (mWidth == 0 || mHeight == 0) {
            mListener.onRenderFail(mView, "express size " + mWidth + "x" + mHeight + " dp has no area", ERROR_RENDER);
        } else {
            mListener.onRenderSuccess(mView, mWidth, mHeight);
        }
    }

    /** Shows the rendered view centred over the activity's content. */
    public void showInteractionExpressAd(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        activity.addContentView(mView, new FrameLayout.LayoutParams((int) (mWidth * density + 0.5f),
                (int) (mHeight * density + 0.5f), Gravity.CENTER));
    }

    public void destroy() {
        mListener = null;
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
