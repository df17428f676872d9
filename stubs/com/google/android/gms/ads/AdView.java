// Stand-in for AdMob's banner view: hidden until an ad loads, then a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Loads the banner, which shows once the ad has loaded. */
    public void a(d request) {
        request.load(getContext(), new b_2() {
            @Override
            public void d() {
                setVisibility(VISIBLE);
            }
        });
    }
}
