/*
 * Looks up each of the six views ActivityCallPhone declares by id in the given source view and
 * assigns it to the matching field, then clears them all in unbind. Every lookup is required, so a
 * layout lacking one of the ids fails at binding time with the quoted field name in the error.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityCallPhone_ViewBinding<T extends ActivityCallPhone> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value afterwards marks the binding as spent.
     */
    protected T target;

    @UiThread
    public ActivityCallPhone_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
        target.tvConfrim = Utils.findRequiredViewAsType(source, R.id.tv_confrim, "field 'tvConfrim'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvContent = null;
        target.tvConfrim = null;
        target.ivClose = null;

        // Dropping the reference releases the activity and makes any later unbind call fail.
        this.target = null;
    }
}
