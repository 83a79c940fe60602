/*
 * Exercises the E-prefixed runtime components directly: a popup built from a Panel, a layout that
 * places children on a circle, and a switcher that shows one child at a time. The popup test needs
 * a current UI, which is set inside that test and cleared after each test.
 */
package com.vd.runtime.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.vaadin.server.Sizeable.Unit;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.AbsoluteLayout.ComponentPosition;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;

public class ComponentsTest {

    /**
     * A UI with an empty init, enough to serve as the current UI that the popup opens in.
     */
    public static class TestUI extends UI {
        private static final long serialVersionUID = 1L;

        @Override
        protected void init(final VaadinRequest request) {
        }
    }

    @After
    public void tearDown() {
        // Clears the thread-local current UI so one test's UI doesn't carry into the next.
        UI.setCurrent(null);
    }

    @Test
    public void popUpFromPanelGivesTheContentBackOnClose() {
        final UI ui = new TestUI();
        UI.setCurrent(ui);
        final Label content = new Label("content");
        final Panel panel = new Panel("title", content);

        final EPopUpWindow window = new EPopUpWindow(panel, "600px", "300px");
        // The window takes the panel's content and caption, leaving the panel empty.
        assertSame(content, window.getContent());
        assertNull(panel.getContent());
        assertEquals("title", window.getCaption());

        window.show();
        assertTrue(ui.getWindows().contains(window));
        // Closing from the content finds its window, removes it from the UI and hands the content
        // back to the panel.
        EPopUpWindow.closeOwnerWindow(content);
        assertFalse(ui.getWindows().contains(window));
        assertSame(content, panel.getContent());
        assertNull(window.getContent());
    }

    @Test
    public void circularLayoutPlacesChildrenOnTheCircle() {
        final ECircularAbsoluteLayout layout = new ECircularAbsoluteLayout();
        layout.setWidth("400px");
        layout.setHeight("200px");
        layout.setPadding(10);
        layout.sethCorrection(-5);
        final Label[] children = { new Label(), new Label(), new Label(), new Label() };
        for (final Label child : children) {
            layout.addComponent(child);
        }
        // Positions are computed by this call, not by adding the children.
        layout.replaceComponents();

        // top, right, bottom, left: radius 40% of the size around the centre (200px, 100px)
        final float[][] expected = { { 195, 20 }, { 355, 100 }, { 195, 180 }, { 35, 100 } };
        for (int i = 0; i < children.length; i++) {
            final ComponentPosition position = layout.getPosition(children[i]);
            assertEquals(expected[i][0], position.getLeftValue(), 0.01f);
            assertEquals(expected[i][1], position.getTopValue(), 0.01f);
            assertEquals(Unit.PIXELS, position.getLeftUnits());
        }
    }

    @Test
    public void layoutSwitcherSwitchesAndLoops() {
        final ELayoutSwitcher switcher = new ELayoutSwitcher();
        switcher.setLoop(true);
        final Label first = new Label(), second = new Label();
        switcher.addComponents(first, second);
        assertTrue(first.isVisible());
        assertFalse(second.isVisible());

        // Each switch hides the shown child and shows the next one.
        switcher.switchComponent();
        assertEquals(1, switcher.getCurrentComponentIndex());
        assertFalse(first.isVisible());
        assertTrue(second.isVisible());

        // With loop on, switching past the last child wraps to index 0.
        switcher.switchComponent();
        assertEquals(0, switcher.getCurrentComponentIndex());
        assertTrue(first.isVisible());
    }

    @Test
    public void layoutSwitcherStartsEmptyAndWithoutLoopStopsAtTheLastChild() {
        final ELayoutSwitcher switcher = new ELayoutSwitcher();
        switcher.setStartEmpty(true);
        final Label first = new Label(), second = new Label();
        switcher.addComponents(first, second);
        assertFalse(first.isVisible() || second.isVisible());

        switcher.switchComponent();
        switcher.switchComponent();
        switcher.switchComponent();
        // Without loop, three switches over two children stop at the last index instead of
        // wrapping.
        assertEquals(1, switcher.getCurrentComponentIndex());
        assertTrue(second.isVisible());
    }
}
