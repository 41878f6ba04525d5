/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.quaronia.main.story.data.event;

public class HideFeedStoryGuideEvent {
  
}
