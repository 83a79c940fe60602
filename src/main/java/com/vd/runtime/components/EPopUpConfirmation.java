/*
 * Subclasses supply getMessage and the left and right hooks, and the two captions are fixed at
 * construction. Each call to show() builds a new content tree, then opens the window through
 * EPopUpWindow.
 */
package com.vd.runtime.components;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;

/**
 * Pop-up with a message and two buttons. Each button closes the pop-up, then calls its hook.
 */
public abstract class EPopUpConfirmation extends EPopUpWindow {

    private static final long serialVersionUID = 1L;
    private final String leftCaption;
    private final String rightCaption;

    protected EPopUpConfirmation(final String title, final String leftCaption, final String rightCaption) {
        // The content is null because show() sets it. The width is 400px, and "-1" leaves the
        // height to follow the content.
        super(title, null, "400px", "-1");
        this.leftCaption = leftCaption;
        this.rightCaption = rightCaption;
    }

    protected abstract String getMessage();

    protected abstract void onLeftClick();

    protected abstract void onRightClick();

    /**
     * Builds the content here, so that getMessage() may use state set after construction.
     */
    @Override
    public void show() {
        final EButton left = new EButton(leftCaption, new Button.ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(final Button.ClickEvent event) {
                close();
                onLeftClick();
            }
        });
        final EButton right = new EButton(rightCaption, new Button.ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(final Button.ClickEvent event) {
                close();
                onRightClick();
            }
        });
        // No margin, with spacing between the two buttons.
        final EHorizontalLayout buttons = new EHorizontalLayout(left, right).set(false, true);
        // Margin and spacing on; the label text is read from getMessage() only when show() runs.
        final EVerticalLayout content = new EVerticalLayout(new Label(getMessage()), buttons).set(true, true);
        // Puts the button row at the bottom right of the content.
        content.setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
        setContent(content);
        // The content must be set before super.show() centres the window and adds it to the
        // current UI.
        super.show();
    }

    /**
     * Asks "no" (left) or "yes" (right); the title is the question.
     */
    public abstract static class EPopUpAreYouSure extends EPopUpConfirmation {

        private static final long serialVersionUID = 1L;

        public EPopUpAreYouSure(final String title) {
            // The left button means "no" and the right "yes"; subclasses still implement
            // getMessage and both hooks.
            super(title, "no", "yes");
        }
    }
}
