/*
 * Contract for views that render a CardBookDetail; setData must receive a non-null value.
 */
package com.quaronia.main.shop.card.view;

import com.quaronia.main.shop.enumerable.CardBookDetail;

import org.jetbrains.annotations.NotNull;

public interface CardBookDetailRenderer {

    void setData(@NotNull CardBookDetail data);

}
