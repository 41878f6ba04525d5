package com.quaronia.main.helpers.events;

/**
 * The transfer-goods entrance config was updated.
 */
public class TransferGoodsEntranceEvent {
}
