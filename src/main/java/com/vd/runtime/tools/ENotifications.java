package com.vd.runtime.tools;

import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.Notification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notifications on the current page. Without a current page (outside a UI request, e.g. in
 * headless code generation) the message is logged instead.
 */
public final class ENotifications {

    private static final Logger logger = LoggerFactory.getLogger(ENotifications.class.getName());

    private ENotifications() {
    }

    public static void warning(String message) {
        show(message, null, Notification.Type.WARNING_MESSAGE);
    }

    public static void warning(Exception e) {
        show(getMessage(e), null, Notification.Type.WARNING_MESSAGE);
    }

    public static void error(Exception e) {
        show(getMessage(e), null, Notification.Type.ERROR_MESSAGE);
    }

    public static void error(String caption, String description) {
        show(caption, description, Notification.Type.ERROR_MESSAGE);
    }

    public static void tray(String message) {
        show(message, null, Notification.Type.TRAY_NOTIFICATION);
    }

    private static void show(String caption, String description, Notification.Type type) {
        Page page = Page.getCurrent();
        if (page == null) {
            logger.warn(type + ": " + caption + (description != null ? " " + description : ""));
        } else {
            new Notification(caption, description, type).show(page);
        }
    }

    /**
     * The messages of the invalid fields of a failed commit, or of the causes of a validation
     * failure without a message of its own; otherwise the message of the exception or of its
     * first cause that has one; otherwise the exception's class name.
     */
    private static String getMessage(Throwable e) {
        StringBuilder sb = new StringBuilder();
        if (e instanceof FieldGroup.CommitException) {
            for (Validator.InvalidValueException invalid : ((FieldGroup.CommitException) e).getInvalidFields().values()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(getMessage(invalid));
            }
        } else if (e instanceof Validator.InvalidValueException && e.getMessage() == null) {
            for (Validator.InvalidValueException cause : ((Validator.InvalidValueException) e).getCauses()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(getMessage(cause));
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                return t.getMessage();
            }
        }
        return e.getClass().getSimpleName();
    }
}
