/*
 * Subclass of TagDetailEmptyContentView that inflates tag_detail_empty_content_layout, fills the
 * four widget fields and routes the button's click to onEmptyBtnClick. Each constructor registers
 * this view with its own OnViewChangedNotifier; onFinishInflate inflates once and fires that
 * notifier, whose onViewChanged call looks up children by id. The three constructors and three
 * factories mirror the superclass constructors one for one.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailEmptyContentView_ extends TagDetailEmptyContentView implements HasViews, OnViewChangedListener {
   /**
    * Limits inflation to the first onFinishInflate; a second inflate would append another copy of
    * the layout's children.
    */
   private boolean initialized = false;
   /**
    * Created by the field initializer, which runs after the super constructor and before
    * registerViewChangedListener in the constructor body.
    */
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   /**
    * All three factories call onFinishInflate because code-built views never get the XML inflation
    * callback. Without that call the fields stay null and bindData would fail.
    */
   public static TagDetailEmptyContentView newInstance(Context context) {
      TagDetailEmptyContentView_ instance = new TagDetailEmptyContentView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static TagDetailEmptyContentView newInstance(Context context, AttributeSet attrs) {
      TagDetailEmptyContentView_ instance = new TagDetailEmptyContentView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static TagDetailEmptyContentView newInstance(Context context, AttributeSet attrs, int defStyle) {
      TagDetailEmptyContentView_ instance = new TagDetailEmptyContentView_(context, attrs, defStyle);
      instance.onFinishInflate();
      return instance;
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   public TagDetailEmptyContentView_(Context context) {
      super(context);
      this.registerViewChangedListener();
   }

   public TagDetailEmptyContentView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.registerViewChangedListener();
   }

   public TagDetailEmptyContentView_(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.registerViewChangedListener();
   }

   @Override
   public void onFinishInflate() {
      // Inflation and view lookup happen before super.onFinishInflate, so the superclass hook
      // already sees the fields filled.
      if (!this.initialized) {
         this.initialized = true;
         inflate(this.getContext(), R.layout.tag_detail_empty_content_layout, this);
         this.viewChangedNotifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }

   private void registerViewChangedListener() {
      // replaceNotifier returns the notifier it displaced; restoring it afterwards keeps the
      // registration scoped to this view's notifier.
      OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.emptyImageView = (ImageView)hasViews.internalFindViewById(R.id.empty_img_view);
      this.emptyTextView = (TextView)hasViews.internalFindViewById(R.id.empty_txt);
      this.emptyButton = (Button)hasViews.internalFindViewById(R.id.empty_btn);
      // emptyLayout is filled but gets no handler; only the button gets a click listener, and only
      // when the layout contains it.
      this.emptyLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.empty_layout);
      View view_emptyButton = (View)this.emptyButton;
      if (view_emptyButton != null) {
         view_emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               TagDetailEmptyContentView_.this.onEmptyBtnClick();
            }
         });
      }

   }
}
