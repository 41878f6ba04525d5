package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.databinding.DialogRankPrizeIntroBinding;
import com.quaronia.main.live.data.RankingType;

/**
 * Introduction of the prizes of a live ranking (layout dialog_rank_prize_intro). It is built once
 * and shown again for another ranking through setData; the button closes it.
 */
public class DialogRankPrizeIntro extends Dialog {

    private final DialogRankPrizeIntroBinding binding;

    public DialogRankPrizeIntro(@NonNull Context context, int themeResId, RankingType rankingType) {
        super(context, themeResId);
        binding = DialogRankPrizeIntroBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.btnKnowPrivilege.setOnClickListener(v -> dismiss());
        setData(rankingType);
    }

    /**
     * Shows the ranking's name as the title. ACTIVITY has no label resource, so its title is left
     * empty.
     */
    public void setData(RankingType rankingType) {
        if (rankingType != null && rankingType.getLabelRes() != 0) {
            binding.primaryText.setText(rankingType.getLabelRes());
            binding.primaryText.setVisibility(View.VISIBLE);
        } else {
            binding.primaryText.setText("");
            binding.primaryText.setVisibility(View.GONE);
        }
    }
}
