/*
 * Connects an attachment picker and a remark editor to the shared ProcessDataModel singleton for a
 * bill detail screen. The constructor runs onInit, which sets up touch handling and change
 * callbacks. Picked attachment ids and typed remark text are written into the model as they
 * change. refresh reads the order's stored attachment ids and remark back into the views. Picker
 * results must be passed through onActivityResult for the attachment view to see them.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MZAttachmentView;

public class BillDetailAttachmetRemarkVBingding extends BaseActivityVBinding {

    @BindView(R.id.mzav_attachment)
    MZAttachmentView mzav_attachment;

    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;

    /**
     * The model is a process-wide singleton, so values written here are visible to other bindings
     * that read ProcessDataModel.getInstance().
     */
    ProcessDataModel dataModel = ProcessDataModel.getInstance();

    protected BillDetailAttachmetRemarkVBingding(Activity activity) {
        super(activity);
        onInit();
    }

    public static BillDetailAttachmetRemarkVBingding create(Activity activity) {
        return new BillDetailAttachmetRemarkVBingding(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.id.bill_detail_attachmet_remark_view;
    }

    @Override
    protected String getLogTag() {
        return "BillDetailAttachmetRemarkVBingding";
    }

    @Override
    public void onInit() {
        super.onInit();
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.sv_view);
        // While a touch on the remark field is in progress, the parent scroll view is told not to
        // intercept events, so the field can scroll its own text; on ACTION_UP interception is
        // allowed again so the page scrolls normally.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the edit field still handles
                // cursor placement and typing.
                return false;
            }
        };
        et_remark.setOnTouchListener(touchListener);
        et_remark.setSizeSum(500);

        mzav_attachment.setActivity(activity);
        mzav_attachment.setPictureCallback(new MZAttachmentView.ImagesChangedListener() {
            @Override
            public void onPathsChanged(String fileinfo_ids) {
                // Attachment changes go to fileInfoIdsStr on the model, while refresh loads from
                // orderDetailVo.getFileInfoIds, so the two are kept in separate fields.
                dataModel.fileInfoIdsStr = fileinfo_ids;
            }
        });
        et_remark.setInputListener(new CursorLocationEdit.InputListener() {
            @Override
            public void onTextChanged2(String text) {
                // Each text change is written straight into the order's remark, so orderDetailVo
                // must be non-null before the user types.
                dataModel.orderDetailVo.setRemark(text);
            }
        });

    }

    @Override
    public void refresh() {
        super.refresh();
        String str = dataModel.orderDetailVo.getFileInfoIds();

        mzav_attachment.loadNames(str);
        // An empty or null remark leaves whatever text the field already shows unchanged rather
        // than clearing it.
        if (!TextUtils.isEmpty(dataModel.orderDetailVo.getRemark())) {
            et_remark.setText(dataModel.orderDetailVo.getRemark());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        mzav_attachment.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }


}
