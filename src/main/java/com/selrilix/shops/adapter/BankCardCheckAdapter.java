/*
 * Binds one bank card per row, masking the number and marking the card whose id matches the
 * default card stored in the session.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;

import java.util.List;

/**
 * 我的银行卡列表：银行图标、开户行、户名、只露后四位的卡号；与本机保存的默认卡同 id 的一张标“默认”
 */
public class BankCardCheckAdapter extends PowerfulAdapter<BankCardInfo> {

    public BankCardCheckAdapter(List<BankCardInfo> list, Context context) {
        super(context, list, R.layout.bank_card_check_item);
    }

    @Override
    public void convert(ViewHolder holder, BankCardInfo info) {
        holder.setUrlToImageView(R.id.image_bank_check_icon, info.getBankLogo());
        holder.setTextToTextView(R.id.tv_bank_check_deposit, info.getDeposit());
        holder.setTextToTextView(R.id.tv_bank_check_account, info.getBankAccount());
        // A null number is shown as empty, and numbers of four digits or fewer are shown unmasked;
        // "1234567890123456" becomes "**** **** **** 3456".
        String number = info.getNumber() == null ? "" : info.getNumber();
        holder.setTextToTextView(R.id.tv_bank_check_number,
                number.length() > 4 ? "**** **** **** " + number.substring(number.length() - 4) : number);
        // Looked up again for every row bound, so a newly chosen default shows after
        // notifyDataSetChanged.
        BankCardInfo defaultCard = SessionUtils.getInstance(mContext).getDefaultBankCard();
        holder.setVisableToView(R.id.tv_bank_check_default,
                defaultCard != null && defaultCard.getId() == info.getId() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
    }
}
