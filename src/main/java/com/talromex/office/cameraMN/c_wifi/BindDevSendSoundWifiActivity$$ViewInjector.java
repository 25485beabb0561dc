/*
 * A ButterKnife injector that wires eight views from the activity's layout into its fields,
 * casting each to its declared type. Only the next_ok and iv_volume views get click listeners, and
 * both forward to the same onClick. reset clears every field again.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindDevSendSoundWifiActivity$$ViewInjector<T extends com.talromex.office.cameraMN.c_wifi.BindDevSendSoundWifiActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup. findRequiredView fails with the given
        // description when an id is missing from the layout, so every view listed here must exist.
        View view;
        view = finder.findRequiredView(source, R.id.next_ok, "field 'nextOk' and method 'onClick'");
        target.nextOk = (Button) finder.castView(view, R.id.next_ok, "field 'nextOk'");
        // DebouncingOnClickListener drops rapid repeat taps, so only the first one reaches the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onClick'");
        target.ivVolume = (ImageView) finder.castView(view, R.id.iv_volume, "field 'ivVolume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound without listeners; the activity only switches their visibility or
        // loads images into them.
        view = finder.findRequiredView(source, R.id.send_before, "field 'sendBefore'");
        target.sendBefore = (LinearLayout) finder.castView(view, R.id.send_before, "field 'sendBefore'");
        view = finder.findRequiredView(source, R.id.sending, "field 'sending'");
        target.sending = (TextView) finder.castView(view, R.id.sending, "field 'sending'");
        view = finder.findRequiredView(source, R.id.send_end, "field 'sendEnd'");
        target.sendEnd = (LinearLayout) finder.castView(view, R.id.send_end, "field 'sendEnd'");
        view = finder.findRequiredView(source, R.id.iv_volume_gif, "field 'ivVolumeGif'");
        target.ivVolumeGif = (ImageView) finder.castView(view, R.id.iv_volume_gif, "field 'ivVolumeGif'");
        view = finder.findRequiredView(source, R.id.iv_whait, "field 'ivWhait'");
        target.ivWhait = (ImageView) finder.castView(view, R.id.iv_whait, "field 'ivWhait'");
        view = finder.findRequiredView(source, R.id.id_wiat, "field 'llWiat'");
        target.llWiat = (LinearLayout) finder.castView(view, R.id.id_wiat, "field 'llWiat'");
    }

    @Override
    public void reset(T target) {
        target.nextOk = null;
        target.ivVolume = null;
        target.sendBefore = null;
        target.sending = null;
        target.sendEnd = null;
        target.ivVolumeGif = null;
        target.ivWhait = null;
        target.llWiat = null;
    }
}
