/*
 * Tells the user that a VIP week or month card has expired and offers to open the recharge screen.
 * The caller sets money and type before the view is initialised, because initDlgView builds the
 * header image and the message from them.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;

public class VipOverdueWindow extends CommonDialog implements View.OnClickListener {
    public int money;       //vip价格
    public int type;        //类型，1：周卡，其他：月卡

    private ImageView ivHeader;
    private TextView tvDesc;

    public VipOverdueWindow(Context context) {
        super(context, R.layout.window_vip_overdue, 340, 420);
    }

    @Override
    public void initDlgView() {
        ivHeader = getView(R.id.ivVipHeader);
        tvDesc = getView(R.id.tvVipDesc);

        String typeName;
        // Only 1 selects the week card; 0 or any other value falls back to the month card text and
        // image.
        if (type == 1) {
            typeName = "周卡";
            ivHeader.setBackgroundResource(R.mipmap.week_overdue);
        } else {
            typeName = "月卡";
            ivHeader.setBackgroundResource(R.mipmap.month_overdue);
        }
        tvDesc.setText(context.getString(R.string.vip_overdue, typeName, money));

        getView(R.id.btnCancel).setOnClickListener(this);
        getView(R.id.btnOK).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;


            case R.id.btnOK:
                // OK opens RechargeActivity from this dialog's context and then closes the dialog;
                // Cancel only closes it.
                context.startActivity(new Intent(context, RechargeActivity.class));
                dismiss();
                break;
        }
    }
}
