/*
 * Concrete SelectExpressTypeDialog that binds the fragment's views and starts its setup. onCreate
 * registers this instance on a private notifier, onCreateView takes the parent's view or inflates
 * fragment_select_express_type_dialog, and onViewCreated fires the notifier. onViewChanged then
 * looks up the close icon and list, wires the close click and calls initViews. Instances come from
 * the nested builder, which passes its arguments on.
 */
package com.quaronia.main.shop.ordersend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectExpressTypeDialog_ extends SelectExpressTypeDialog implements HasViews, OnViewChangedListener {
   private View rootView;

   private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

   /**
    * closeButton gets its click listener only when found, and initViews runs last, once both
    * fields are assigned.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      closeButton = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
      typeList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_type);
      View viewById_iv_close = closeButton;
      if (viewById_iv_close != null) {
      	viewById_iv_close.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          	SelectExpressTypeDialog_.this.onCloseClicked();
          }
      	});
      }

      initViews();
   }

   @Override
   public void onCreate(Bundle bundle) {
      // The notifier is made current around super.onCreate so the registration lands on it, and
      // the previous one is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
      initListeners(bundle);
      super.onCreate(bundle);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      // If the parent class returns no view, the layout is inflated here instead.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_select_express_type_dialog, container, false);
      }
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewChangeNotifier.notifyViewChanged(this);
   }

   public static SelectExpressTypeDialogBuilder builder() {
      return new SelectExpressTypeDialogBuilder();
   }

   private void initListeners(Bundle bundle) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   @SuppressWarnings({"unchecked", "TypeParameterExtendsFinalClass"})
   public <T extends android.view.View> T internalFindViewById(int id) {
       // Returns null until onCreateView has stored the root view.
       if (rootView == null) {
           return null;
       }
       return (T) rootView.findViewById(id);
   }

   /**
    * build creates the concrete class and hands it the builder's arguments.
    */
   public static class SelectExpressTypeDialogBuilder extends FragmentBuilder<SelectExpressTypeDialogBuilder, SelectExpressTypeDialog> {
       @Override
       public SelectExpressTypeDialog build() {
           SelectExpressTypeDialog fragment = new SelectExpressTypeDialog_();
           fragment.setArguments(args);
           return fragment;
       }
   }
}
