package com.ralnefen.www.LearnEnglish.openads;

/**
 * Styling for a TemplateView. The screens use the template's own look, so it carries no settings.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
