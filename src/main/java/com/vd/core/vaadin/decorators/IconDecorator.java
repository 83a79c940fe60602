/*
 * Lets a designer upload an image file as a component's icon, keeps it in grid file storage under
 * a key derived from the component, and later restores it or turns it into code. The property form
 * offers an upload control, a read-only field showing the stored file name, and a remove button.
 * The form is not built when the icon is a FontAwesome or VaadinIcons font icon. A finished upload
 * sets the icon, stores the file under that key, and refreshes the form through the callbacks
 * captured when the form was built.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.EResources;
import com.vd.runtime.tools.EUploader;
import com.vd.runtime.tools.HashFactory;
import com.vd.tools.JaVaDeImageDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.vaadin.icons.VaadinIcons;

/**
 * Decorator for Components icon.
 *
 */
public final class IconDecorator extends VComponentDecoratorBase<Component> {

	// internals
	private final EUploader uploader = new EUploader("upload") {
		private static final long serialVersionUID = 1L;

		@Override
		protected void uploadStarted(File file) {
		}

		@Override
		protected void uploadFinished(File file) throws IOException {
			// Applies and stores the icon before refreshing, so the refreshed form shows the new
			// file name; events is null until the form has been built once.
			saveFileIcon();
			if (events != null)
				events.refreshProperties();
		}

		@Override
		protected void uploadFailed(File file) {
			// A failed upload leaves the icon unchanged and only refreshes the form.
			if (events != null)
				events.refreshProperties();
		}
	};
	private TextField fileField;
	/**
	 * Captured in _addFormComponents for the upload callbacks; transient, so it is not serialized
	 * with the decorator.
	 */
	private transient DesignerCallbacks events;


	// initialization
	public IconDecorator(Component component) {
		super(90, component);
	}

	@Override
	public String getTitle() {
		return "Icon";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Component.class;
	}

	private void saveFileIcon() throws IOException {
		ENotifications.tray("file " + uploader.getFilename() + " (" + uploader.getMimeType() + ") successfully uploaded");
        // Wraps the uploaded file as a stream resource named after the original file name;
        // saveIcon then stores the same file.
        InputStream is = new BufferedInputStream(new FileInputStream(uploader.getFile()), 1024);
		component.setIcon(EResources.getStreamResource(is, uploader.getFilename()));
		saveIcon();
	}

	@Override
	protected synchronized void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		// skip if icon is FontAwesome
		if ((component.getIcon() instanceof FontAwesome)) {
			return;
		} // if
		// skip if icon is VaadinIcons
		if ((component.getIcon() instanceof VaadinIcons)) {
			return;
		} // if

		// Kept for the uploader callbacks, which run after this method has returned.
		this.events = events;
		Component upload;
		upload = uploader.getUploadComponent();
		fileField = new TextField();
		fileField.setNullRepresentation("<NO ICON>");
		fileField.setWidth("100%");
		// Shows the name of any previously stored file; the finally block keeps the field
		// read-only even if the lookup throws.
		try {
			String filename = MStorage.getGridFileName(getIconIdMongoDB());
			fileField.setValue(filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			fileField.setReadOnly(true);
		}
		Button remove;
		remove = new Button(FontAwesome.TIMES_CIRCLE);
		remove.setDescription("remove");
		remove.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Clears the icon and deletes the stored file under the same derived key, so
				// getIconId then returns null.
				component.setIcon(null);
				MStorage.deleteGridFile(getIconIdMongoDB());
				events.refreshProperties();
			}
		});
		// Hidden when there is no icon to remove.
		remove.setVisible(component.getIcon() != null);
		EHorizontalLayout h;
		form.addComponent(new Label("Icon"));
		h = new EHorizontalLayout(upload, fileField, remove).set(false, true);
		h.setWidth("100%");
		h.setExpandRatio(fileField, 1);
		form.addComponent(h);
	}

	private synchronized String getIconIdMongoDB() {
		// The key depends only on this constant, the component's class name and its stored id, so
		// saving, loading, deleting and code generation all reach the same file without the key
		// being stored.
		return HashFactory.MD5("IconDecorator", component.getClass().getName(), getStoredId());
	}

	private synchronized void setIconIdMongoDB(String iconId) throws IOException {
		// The passed value only signals that an icon was stored; loadIcon recomputes the key
		// instead of using it.
		if (iconId != null) {
			loadIcon();
		} // if
	}

	@MStoredField
	public synchronized String getIconId() {
		// Null when no icon is set, so a component without an icon persists no id and setIconId
		// then skips loading.
		return component.getIcon() != null ? getIconIdMongoDB() : null;
	}

	public synchronized void setIconId(String iconId) throws IOException {
		setIconIdMongoDB(iconId);
	}

	private void saveIcon() throws IOException {
		MStorage.saveGridFile(getIconIdMongoDB(),
				uploader.getFilename(),
				uploader.getMimeType(),
				uploader.getFile());
		// Vaadin rejects setValue on a read-only field, so the field is unlocked just for this
		// update.
		fileField.setReadOnly(false);
		fileField.setValue(uploader.getFilename());
		fileField.setReadOnly(true);
		uploader.getFile();
	}

	private void loadIcon() throws IOException {
		String filename;
		InputStream is;
		filename = MStorage.getGridFileName(getIconIdMongoDB());
		// If no file is stored under the key, the component's icon is left as it is.
		if (filename != null) {
			is = MStorage.getGridFileAsStream(getIconIdMongoDB());
			component.setIcon(EResources.getStreamResource(is, filename));
		}
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// skip if icon is FontAwesome
		if (component.getIcon() instanceof FontAwesome) {
			return;
		} // if
		// skip if icon is VaadinIcons
		if (component.getIcon() instanceof VaadinIcons) {
			return;
		} // if
		// Any exception from loading the file or generating the code is printed, and no further
		// code is appended.
		try {
			String fileId = getIconIdMongoDB();
			File file = MStorage.loadGridFile(fileId);
			JaVaDeImageDecoder.generateImageDecode(bundle, field, code, fileId, "setIcon", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
