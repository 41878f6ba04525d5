/*
 * Header for a topic page that shows an avatar, a title, a subtitle and an introduction. bindData
 * reads a TopicHeadInfo from the inherited item, and it fills only the fields that are non-empty.
 * The introduction is shown on a single line of text, with newlines turned into spaces. When that
 * text would overflow five screen-width lines, it is cut to five lines with an ellipsis and an
 * "expand all" control appears; tapping it removes both limits.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.bean.TopicHeadInfo;
import com.quaronia.main.views.avatars.Avatar56View;
import com.quaronia.utils.ScreenUtils;

import java.util.regex.Pattern;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 话题头部显示
 */
@EViewGroup(R.layout.item_topic_detail_head)
public class TopicHeadInfoView extends BaseItemView {

  /**
   * Every newline is replaced with a space. A new pattern is compiled on each call, and the caller
   * passes only non-empty text.
   */
  private static String collapseNewlines(String argStr) {
    return Pattern.compile("\n").matcher(argStr).replaceAll(" ");
  }

  @ViewById(R.id.avatar)
  Avatar56View avatar;

  @ViewById(R.id.tv_title)
  NiceEmojiTextView title;

  @ViewById(R.id.tv_pic_num)
  TextView picNum;

  @ViewById(R.id.txt_desc)
  TextView desc;

  @ViewById(R.id.split)
  View split;

  @ViewById(R.id.tv_expand_all)
  TextView expandAll;

  private TopicHeadInfo topicInfo;

  public TopicHeadInfoView(Context context) {
    super(context);
  }

  public TopicHeadInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TopicHeadInfoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void expandDesc(View view) {
    // Turning off the ellipsis and single-line mode lets the full introduction show. Hiding the
    // control means this can happen only once per bind.
    desc.setEllipsize(null);
    desc.setSingleLine(false);
    expandAll.setVisibility(View.GONE);
  }

  @Override
  protected void bindData() {
    // The cast assumes this view is bound only to items that hold a TopicHeadInfo.
    topicInfo = (TopicHeadInfo) this.data.getItem();
    if (topicInfo != null) {
      try {
        if (!TextUtils.isEmpty(topicInfo.picture)) {
          avatar.setImgAvatar(topicInfo.picture);
        }
        if (!TextUtils.isEmpty(topicInfo.name)) {
          title.setText(topicInfo.name);
        }
        if (!TextUtils.isEmpty(topicInfo.introduction)) {
          desc.setVisibility(View.VISIBLE);
          split.setVisibility(View.VISIBLE);
          String originDesc = topicInfo.introduction;
          desc.setText(collapseNewlines(originDesc));
          // The width is measured on the original text, newlines included. It is compared with
          // five times the screen width minus 32dp of padding. For example, at 1080px wide and a
          // density of 3 the limit is (1080 − 96) × 5 = 4920px, so a text measuring 6000px gets
          // collapsed.
          float textWidth = desc.getPaint().measureText(originDesc);
          // 超过5行时折叠并显示"展开全部"
          boolean expand =
              textWidth > (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16.0F) * 2) * 5;
          if (expand) {
            expandAll.setVisibility(View.VISIBLE);
            desc.setEllipsize(TextUtils.TruncateAt.END);
            desc.setLines(5);
            expandAll.setOnClickListener(v -> expandDesc(v));
          } else {
            expandAll.setVisibility(View.GONE);
          }
        } else {
          // INVISIBLE hides the description but keeps its space in the layout, while the split and
          // expand control are removed from it.
          desc.setVisibility(View.INVISIBLE);
          expandAll.setVisibility(View.GONE);
          split.setVisibility(View.GONE);
        }
        // The subtitle is set even when it is empty or null, unlike the other fields.
        picNum.setText(topicInfo.subTitle);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }


}
