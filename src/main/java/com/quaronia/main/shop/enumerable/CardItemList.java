/*
 * Holds a non-null list of card items as given; the getter returns that same list, so changes made
 * through it show here.
 */
package com.quaronia.main.shop.enumerable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CardItemList {
    @NonNull
    private final ArrayList<CardBookList.CardItem> cardItems;
    public CardItemList(@NonNull ArrayList<CardBookList.CardItem> cardItems){
        this.cardItems = cardItems;
    }
    @NonNull
    public ArrayList<CardBookList.CardItem> getCardItems(){
        return cardItems;
    }
}
