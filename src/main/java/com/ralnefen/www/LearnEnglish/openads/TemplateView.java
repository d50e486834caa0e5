/*
 * Inflates a fixed layout into this frame and keeps its three views, which setNativeAd later fills
 * from a loaded ad. The setStyles hook accepts a style but changes nothing.
 */
package com.ralnefen.www.LearnEnglish.openads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;

/**
 * Shows a loaded native ad: its headline, body and call-to-action text.
 */
public class TemplateView extends FrameLayout {
    private final TextView primaryView;
    private final TextView bodyView;
    private final Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this frame, which lets the findViewById
        // calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.gnt_template_view, this, true);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
    }

    /** The plain template has one look, so a style changes nothing. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Only text is set here: headline to the primary view, body to the body view, call-to-action
     * to the button.
     */
    public void setNativeAd(NativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }
}
