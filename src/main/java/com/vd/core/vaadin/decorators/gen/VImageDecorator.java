/*
 * Lets the designer attach an image to a wrapped Image and keep it in grid-file storage under a
 * key hashed from the Image class name and the decorator's stored id. On a successful upload, the
 * uploader shows the file as a stream resource, saves it under that key and refreshes the property
 * panel. The remove button clears the source and deletes the stored file. The stored imageId only
 * marks whether an image exists, and setting it reloads the file from storage; generateCode turns
 * the stored file into generated code.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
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

/**
* Vaadin - Image
*/
public class VImageDecorator extends VImageDecoratorBase implements VComponentSpecificDecorator {
	/**
	 * Upload callbacks expect _addFormComponents to have run, because saving writes the filename
	 * into fileField. events may still be null, which is why both callbacks check it before
	 * refreshing.
	 */
	private final EUploader uploader = new EUploader("upload") {
		private static final long serialVersionUID = 1L;

		@Override
		protected void uploadStarted(File file) {
		}

		@Override
		protected void uploadFinished(File file) throws IOException {
			saveFileImage();
			if (events != null)
				events.refreshProperties();
		}

		@Override
		protected void uploadFailed(File file) {
			if (events != null)
				events.refreshProperties();
		}
	};

	public VImageDecorator(Image v) {
		super(v);
	}

	private void saveFileImage() throws IOException {
		ENotifications.tray("file " + uploader.getFilename() + " (" + uploader.getMimeType() + ") successfully uploaded");
		// The uploaded file is read through a 1024-byte buffer and shown before it is persisted;
		// saveImage then stores the same file under the hashed key.
		InputStream is = new BufferedInputStream(new FileInputStream(uploader.getFile()), 1024);
		component.setSource(EResources.getStreamResource(is, uploader.getFilename()));
		saveImage();
	}

	private TextField fileField;
	private transient DesignerCallbacks events;

	@Override
	synchronized protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		this.events = events;

		Component upload = uploader.getUploadComponent();
		fileField = new TextField();
		fileField.setNullRepresentation("<NO IMAGE>");
		fileField.setWidth("100%");
		// A null filename leaves the field showing "<NO IMAGE>". An IOException is only printed,
		// and the finally block makes the field read-only in every case.
		try {
			String filename = MStorage.getGridFileName(getImageIdMongoDB());
			fileField.setValue(filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			fileField.setReadOnly(true);
		}

		Button remove = new Button(FontAwesome.TIMES_CIRCLE);
		remove.setDescription("remove");
		remove.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				component.setSource(null);
				MStorage.deleteGridFile(getImageIdMongoDB());
				events.refreshProperties();
			}
		});

		// Visibility is decided once, when the form is built, so the button appears only if an
		// image was already set at that moment.
		remove.setVisible(component.getSource() != null);
		form.addComponent(new Label("Image"));
		EHorizontalLayout h = new EHorizontalLayout(upload, fileField, remove).set(false, true);
		h.setWidth("100%");
		h.setExpandRatio(fileField, 1);
		form.addComponent(h);
	}

	synchronized private String getImageIdMongoDB() {
		// The same class name and stored id always give the same key, so save, load, delete and
		// generateCode all reach one stored file per decorator.
		return HashFactory.MD5(Image.class.getName(), getStoredId());
	}

	synchronized private void setImageIdMongoDB(String imageId) throws IOException {
		// Restores the stored image into the component
		if (imageId != null)
			loadImage();
	}

	@MStoredField
	synchronized public String getImageId() {
		return component.getSource() != null ? getImageIdMongoDB() : null;
	}

	synchronized public void setImageId(String imageId) throws IOException {
		setImageIdMongoDB(imageId);
	}

	private void saveImage() throws IOException {
		MStorage.saveGridFile(getImageIdMongoDB(), uploader.getFilename(), uploader.getMimeType(), uploader.getFile());
		fileField.setReadOnly(false);
		fileField.setValue(uploader.getFilename());
		fileField.setReadOnly(true);
		uploader.getFile();
	}

	private void loadImage() throws IOException {
		String filename = MStorage.getGridFileName(getImageIdMongoDB());
		if (filename != null) {
			InputStream is = MStorage.getGridFileAsStream(getImageIdMongoDB());
			component.setSource(EResources.getStreamResource(is, filename));
		}
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		try {
			String fileId = getImageIdMongoDB();
			File file = MStorage.loadGridFile(fileId);
			JaVaDeImageDecoder.generateImageDecode(bundle, field, code, fileId, "setSource", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
