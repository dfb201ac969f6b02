/*
 * Looks up the views of a company print-settings screen inside a source view, stores them in
 * fields of a CompanyPrintSettingActivity2, and wires five clickable views so that every click
 * reaches that activity's printOnClick. The constructor first lets the base print-check binding
 * bind its own views, then fills this class's fields. unbind works in reverse: it clears this
 * class's fields and listeners, then hands over to the base unbind. A binding can be unbound only
 * once, because the activity reference also serves as the "still bound" flag.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity_ViewBinding;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.SlideSwitch;

public class CompanyPrintSettingActivity2_ViewBinding extends BasePrintCheckActivity_ViewBinding {
    /**
     * Target of the bindings; set in the constructor and cleared by unbind, whose null check makes
     * a second unbind fail instead of silently repeating.
     */
    private CompanyPrintSettingActivity2 activity;

    /**
     * Views that carry click listeners are kept here so unbind can detach those listeners; the
     * other bound views need no such handle because only the activity's fields point to them.
     */
    private View imageCodeView;
    private View imageLogoView;
    private View titleBackView;
    private View submitView;
    private View printShowView;

    /**
     * Must run on the UI thread, because it reads the view hierarchy and attaches listeners.
     */
    @UiThread
    public CompanyPrintSettingActivity2_ViewBinding(CompanyPrintSettingActivity2 activity, View source) {
        // Base bindings are made first, so the base class's fields are already usable when the
        // fields below are filled.
        super(activity, source);
        this.activity = activity;

        // Each required lookup throws at once, naming the quoted field, if the layout has no view
        // with that id or the view has another type, rather than leaving a null field to crash
        // later.
        activity.rl_set_custom_template = Utils.findRequiredViewAsType(source, R.id.rl_set_custom_template, "field 'rl_set_custom_template'", RelativeLayout.class);
        activity.ss_set_custom_template = Utils.findRequiredViewAsType(source, R.id.ss_set_custom_template, "field 'ss_set_custom_template'", SlideSwitch.class);
        activity.ll_non_custom_template = Utils.findRequiredViewAsType(source, R.id.ll_non_custom_template, "field 'll_non_custom_template'", LinearLayout.class);

        activity.ll_print_show = Utils.findRequiredViewAsType(source, R.id.ll_print_show, "field 'll_print_show'", LinearLayout.class);
        activity.rl_display_paging_header = Utils.findRequiredViewAsType(source, R.id.rl_display_paging_header, "field 'rl_display_paging_header'", RelativeLayout.class);
        activity.rl_display_paging_foot = Utils.findRequiredViewAsType(source, R.id.rl_display_paging_foot, "field 'rl_display_paging_foot'", RelativeLayout.class);
        activity.checkheader_foot = Utils.findRequiredViewAsType(source, R.id.checkheader_foot, "field 'checkheader_foot'", SlideSwitch.class);
        activity.checkheader_header = Utils.findRequiredViewAsType(source, R.id.checkheader_header, "field 'checkheader_header'", SlideSwitch.class);
        activity.rl_photo_code_up = Utils.findRequiredViewAsType(source, R.id.rl_photo_code_up, "field 'rl_photo_code_up'", RelativeLayout.class);
        activity.checkheader_photo_code_up = Utils.findRequiredViewAsType(source, R.id.checkheader_photo_code_up, "field 'checkheader_photo_code_up'", SlideSwitch.class);
        activity.mEditfoot_content = Utils.findRequiredViewAsType(source, R.id.foot_content, "field 'mEditfoot_content'", EditText.class);
        activity.mEditen_headerContentEn = Utils.findRequiredViewAsType(source, R.id.ed_headerContentEn, "field 'mEditen_headerContentEn'", EditText.class);
        activity.mEditen_headerContentTypeEn = Utils.findRequiredViewAsType(source, R.id.ed_headerContentTypeEn, "field 'mEditen_headerContentTypeEn'", EditText.class);
        activity.mEditheader_name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'mEditheader_name'", EditText.class);
        activity.mEditheader_content = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'mEditheader_content'", EditText.class);
        activity.shubottow = Utils.findRequiredViewAsType(source, R.id.shubottow, "field 'shubottow'", TextView.class);
        activity.shutop = Utils.findRequiredViewAsType(source, R.id.shutop, "field 'shutop'", TextView.class);
        // The view is fetched untyped first so one lookup serves both the mImageCode field and the
        // click listener; the description string names both uses for the error message.
        View viewimageCode = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'mImageCode' and method 'printOnClick'");
        activity.mImageCode = Utils.castView(viewimageCode, R.id.iv_imagecode, "field 'mImageCode'", ImageView.class);
        // Kept so unbind can remove the listener again.
        imageCodeView = viewimageCode;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap does not call printOnClick twice.
        viewimageCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.printOnClick(clickedView);
            }
        });
        // Same pattern as the code image: one lookup feeds the mImageLogo field and the shared
        // printOnClick handler, which has to tell the views apart by the clicked view it receives.
        View viewimageLogo = Utils.findRequiredView(source, R.id.iv_print_logo, "field 'mImageLogo' and method 'printOnClick'");
        activity.mImageLogo = Utils.castView(viewimageLogo, R.id.iv_print_logo, "field 'mImageLogo'", ImageView.class);
        imageLogoView = viewimageLogo;
        viewimageLogo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.printOnClick(clickedView);
            }
        });
        activity.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'print_layout'", LinearLayout.class);
        activity.mCustomModelListView = Utils.findRequiredViewAsType(source, R.id.lv_custom_model_list, "field 'mCustomModelListView'", CustomListView.class);
        // Bound as a plain View, so no type check is made for this field.
        activity.mCustomModelLineView = Utils.findRequiredView(source, R.id.view_custom_model_line, "field 'mCustomModelLineView'");

        // The back button, submit area and print_show view have no field on the activity; they are
        // bound only for clicks, and all five listeners go to the same printOnClick.
        View viewtitleBack = Utils.findRequiredView(source, R.id.title_back_img, "method 'printOnClick'");
        titleBackView = viewtitleBack;
        viewtitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.printOnClick(clickedView);
            }
        });
        View viewsubmit = Utils.findRequiredView(source, R.id.ll_submit, "method 'printOnClick'");
        submitView = viewsubmit;
        viewsubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.printOnClick(clickedView);
            }
        });
        View viewprintShow = Utils.findRequiredView(source, R.id.print_show, "method 'printOnClick'");
        printShowView = viewprintShow;
        viewprintShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.printOnClick(clickedView);
            }
        });

    }

    /**
     * Clears in reverse order to the constructor: this class's fields and listeners first, base
     * bindings last via super.unbind.
     */
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.activity has already been set to
        // null.
        CompanyPrintSettingActivity2 activity = this.activity;
       // A second unbind finds the reference already cleared and throws.
       if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling the fields releases the activity's hold on the views even while the activity
        // object itself is still referenced.
        activity.rl_set_custom_template = null;
        activity.ss_set_custom_template = null;
        activity.ll_non_custom_template = null;

        activity.ll_print_show = null;
        activity.rl_display_paging_header = null;
        activity.rl_display_paging_foot = null;
        activity.checkheader_foot = null;
        activity.checkheader_header = null;
        activity.rl_photo_code_up = null;
        activity.checkheader_photo_code_up = null;
        activity.mEditfoot_content = null;
        activity.mEditen_headerContentEn = null;
        activity.mEditen_headerContentTypeEn = null;
        activity.mEditheader_name = null;
        activity.mEditheader_content = null;
        activity.shubottow = null;
        activity.shutop = null;
        activity.mImageCode = null;
        activity.mImageLogo = null;
        activity.print_layout = null;
        activity.mCustomModelListView = null;
        activity.mCustomModelLineView = null;
        // Each anonymous listener captures the activity it calls, so a view that outlives the
        // screen would otherwise keep the activity reachable; listeners are removed before the
        // handles are dropped.
        imageCodeView.setOnClickListener(null);
        imageCodeView = null;
        imageLogoView.setOnClickListener(null);
        imageLogoView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        printShowView.setOnClickListener(null);
        printShowView = null;
        // Base unbind comes last, the mirror of calling super first in the constructor.
        super.unbind();
    }
}
