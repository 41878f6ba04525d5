/*
 * Carries one Template to subscribers; the field is public and can be changed after construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Template;

public class AddTemplateEvent {
    public Template template;

    public AddTemplateEvent(Template template) {
        this.template = template;
    }
}
