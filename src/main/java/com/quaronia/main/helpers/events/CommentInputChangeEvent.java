package com.quaronia.main.helpers.events;

/**
 * The comment input changed.
 */
public class CommentInputChangeEvent {
}
