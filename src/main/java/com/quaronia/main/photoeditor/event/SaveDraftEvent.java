package com.quaronia.main.photoeditor.event;

/**
 * Posted by the publish page when the user leaves it: the editor offers to keep the photos being
 * edited as a draft.
 */
public class SaveDraftEvent {
}
