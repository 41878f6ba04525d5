/*
 * Post composer screen: a text field, an image grid and a bottom menu for images, @mentions and
 * topics. Its view fields are filled by a subclass, which must call initViews afterwards to attach
 * listeners and request the keyboard. Two EventBus events, delivered on the main thread, edit the
 * text: a chosen user is appended as an @mention, and a hashtag is spliced in at a given index.
 * Typing '#' or tapping the topic button opens the tag list with the index where the tag should
 * go. Keyboard visibility is tracked in mHasKeyboard so that taps can toggle it.
 */
package com.quaronia.main.publish;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.editor.activity.TagListActivity_;
import com.quaronia.main.editor.event.AddHashtagEvent;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.publish.view.GridChooseImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.publish.bean.GridImageItem;
import unnamed.ConfigUtils;
import unnamed.Logger;
import phone.SimpleTextWatcher;
import unnamed.ThreadUtils;
import com.quaronia.main.views.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布页 fragment
 */
public class PublishPostFragment extends BaseFragment {

    // 标题栏
    ImageView iv_return;
    TextView tv_title;
    TextView tv_publish;

    // 编辑框
    NiceEmojiEditText publish_content_text;
    GridChooseImageView grid_choose_view;
    RelativeLayout rl_edit;
    NestedScrollView scroll_view;

    // 底部菜单
    ImageView iv_choose_pic;
    ImageView iv_at_people;
    ImageView iv_choose_topic;
    LinearLayout ll_bottom_menu;
    RelativeLayout rl_root;
    FrameLayout fl_choose_pic;
    FrameLayout fl_at_people;
    FrameLayout fl_choose_topic;

    // 内容长度计数
    TextView tv_content_count;

    // 内容长度限制
    private int maxContentLength = 1000;
    // 键盘是否显示
    private boolean mHasKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen is paused, including when one of the pickers
        // opened below takes over.
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on no event reaches the handlers, so they do not write to a view that has been
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter nc) {
        switch (nc.getEventType()) {
            // Appends '@name ' at the end of the text, ignoring the cursor, then moves the cursor
            // to the end. E.g. text 'hi' and a user named 'Ann' give 'hi@Ann ' with the cursor at
            // 7.
            case "TYPE_AT_FRIEND_EVENT":
                if (publish_content_text != null && nc.getEventObj() instanceof User) {
                    User u = (User) nc.getEventObj();
                    publish_content_text.setText(publish_content_text.getText() + "@" + u.name + " ");
                    publish_content_text.setSelection(publish_content_text
                            .getText().toString().length());
                    // After a 300 ms delay the field takes focus and the keyboard is shown; the
                    // field is checked again because the callback runs later.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (publish_content_text != null) {
                                publish_content_text.requestFocus();
                                showKeyboard();
                            }
                        }
                    }, 300);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddHashtagEvent event) {
        String text = event.hashtag;
        int selectPos = event.position;
        if (!TextUtils.isEmpty(text) && publish_content_text != null) {
            String content = publish_content_text.getText().toString();
            StringBuilder builder = new StringBuilder();
            // Splices the hashtag and a trailing space in at the event's position, which is
            // expected to lie between 0 and the text length. E.g. content 'ab cd', position 3 and
            // hashtag '#x#' give 'ab #x# cd'.
            builder.append(content.substring(0, Math.max(0, selectPos)));
            builder.append(text).append(" ");
            builder.append(selectPos > content.length() ? "" : content.substring(selectPos));
            publish_content_text.setText(builder.toString());
            // The cursor goes to the end of the whole text, not to the point just after the
            // inserted tag.
            publish_content_text.setSelection(publish_content_text.getText()
                    .toString().length());
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (publish_content_text != null) {
                        publish_content_text.requestFocus();
                        showKeyboard();
                    }
                }
            }, 300);
        }
    }

    /**
     * Call only after the view fields are bound, because each step uses them without a null check.
     */
    void initViews() {
        initContent();
        initListeners();
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        onContentChanged();
        // 更新输入框焦点
        publish_content_text.post(new Runnable() {
            @Override
            public void run() {
                publish_content_text.requestFocus();
                showKeyboard();
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // 键盘显示隐藏的监听器
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    rl_root.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rl_root.getRootView().getHeight();
                    // Keyboard presence is inferred as the root view height minus the visible
                    // window frame; more than 200 pixels counts as a keyboard. E.g. a 2000 px root
                    // with a visible frame from 0 to 1200 leaves 800, so mHasKeyboard becomes
                    // true.
                    int heightDifference = screenHeight - (r.bottom - r.top);
                    mHasKeyboard = heightDifference > 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 返回
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEditor();
            }
        });
        // 发布
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logSelectedImages();
            }
        });
        // 选择图片
        fl_choose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });
        // 选择@好友
        fl_at_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAtFriendPicker();
            }
        });
        // 选择话题
        fl_choose_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTagList();
            }
        });
        // 点击唤起键盘（随后被下面的切换监听替换）
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        // 点击切换键盘
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard();
            }
        });
        // 点击切换键盘
        grid_choose_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard();
            }
        });
        // 编辑内容监听
        publish_content_text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("PublishPostFragment", "onTextChanged start:" + start
                        + " before:" + before + " count:" + count);
                String content = publish_content_text.getText().toString();
                // Only a single typed character is checked. The setText done for a hashtag event
                // reports a whole-text change, so this watcher does not react to it again.
                if (content.length() > 0 && before == 0 && count == 1) {
                    //输入的是"#"
                    String text = content.substring(start, start + 1);
                    // start is where the single character went, so start + 1 is the index just
                    // after the '#'. That index and the format '%s#' go to the tag list, where
                    // openTagList sends '#%s#'. E.g. typing '#' at index 4 sends index 5.
                    if (text.equals("#")) {
                        hideKeyboard();
                        TagListActivity_.intentBuilder(contextRef.get()).withInputIndex(start + 1).withFormat("%s#").start();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText calls made by the event handlers.
                onContentChanged();
            }
        });
    }

    /**
     * 打印已选图片信息
     */
    private void logSelectedImages() {
        List<GridImageItem> items = grid_choose_view.getChooseImageData();
        for (GridImageItem item : items) {
            Logger.e("PublishPostFragment", "上传图片信息:" + item.toString());
        }
        ToastUtils.show("发布");
    }

    private void closeEditor() {
        getActivity().finish();
    }

    /**
     * 打开话题列表
     */
    private void openTagList() {
        hideKeyboard();
        // Without a field the index stays 0; otherwise the tag goes at the current end of the
        // text, e.g. index 5 for 'hello'.
        int textLength = 0;
        if (publish_content_text != null) {
            textLength = publish_content_text.getText().toString().length();
        }
        TagListActivity_.intentBuilder(contextRef.get()).withInputIndex(textLength).withFormat("#%s#").start();
    }

    /**
     * 关闭键盘
     */
    private void hideKeyboard() {
        // Failures from the keyboard helper are caught and logged, so hiding never breaks the
        // lifecycle callbacks that call it.
        if (publish_content_text != null) {
            try {
                ConfigUtils.hideSoftKeyboard(contextRef.get(), publish_content_text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        if (publish_content_text != null) {
            try {
                ConfigUtils.showSoftKeyboard(contextRef.get(), publish_content_text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换键盘
     */
    private void toggleKeyboard() {
        // mHasKeyboard is only updated by the layout listener, so the choice follows the state
        // seen at the last layout pass.
        if (mHasKeyboard) {
            hideKeyboard();
        } else {
            showKeyboard();
        }
    }

    /**
     * @好友
     */
    private void openAtFriendPicker() {
        hideKeyboard();
        startActivity(CommentConnectUserActivity_.newBuilder(contextRef.get()).isAtFriend(true).get());
    }

    /**
     * 选择图片
     */
    private void openImageChooser() {
        hideKeyboard();
        grid_choose_view.openMediaSelect();
    }

    /**
     * 内容改变
     */
    private void onContentChanged() {
    }
}
