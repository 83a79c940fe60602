/*
 * Turns a file's bytes into a Base64 string and back into a new temporary file, and generates Java
 * source that loads an image as a bundled resource. generateImageDecode renames the file with an
 * id prefix, registers it in a _resources package beside the owning class, and appends code that
 * reads it through EResources and passes it to the field's setter.
 */
package com.vd.tools;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vd.runtime.tools.EResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * For java code generation, image encoder/decoder.
 */
public class JaVaDeImageDecoder {

    private static final boolean compress = false;

    /**
     * @return the base64 encoded value
     */
    public static String encode(File file) throws Exception {
        FileInputStream imageInFile = null;
        try {
            imageInFile = new FileInputStream(file);
            // Sized from file.length cast to int; readFully fails if fewer bytes can be read.
            byte imageByteArray[] = new byte[(int) file.length()];
            new java.io.DataInputStream(imageInFile).readFully(imageByteArray);
            return org.apache.commons.codec.binary.Base64.encodeBase64String(imageByteArray);
        } finally {
            if (imageInFile != null) {
                imageInFile.close();
            }
        }
    }

    /**
     * @return a temporary file
     */
    public static File decode(String imageDataString) throws Exception {
        FileOutputStream imageOutFile = null;
        try {
            byte imageByteArray[] = org.apache.commons.codec.binary.Base64.decodeBase64(imageDataString);
            // Each call creates a new file in the system temp directory.
            File file = java.io.File.createTempFile(JaVaDeImageDecoder.class.getSimpleName(), ".temp");
            imageOutFile = new FileOutputStream(file);
            imageOutFile.write(imageByteArray);
            return file;
        } finally {
            if (imageOutFile != null) {
                imageOutFile.close();
            }
        }
    }

    public static void generateImageDecode(MBundle bundle, MField field, StringBuffer code, String fileId, String setter, File file) {
        try {
            // A null or missing file yields no code; any failure, including an owner that is not
            // an MClass, is printed, not thrown.
            if (file != null && file.exists()) {
                // With fileId logo and file a.png, the resource becomes logo-a.png in the same
                // directory, replacing any file there.
                String filename = fileId.concat("-").concat(file.getName());
                File resource = new File(file.getParentFile(), filename);
                java.nio.file.Files.move(file.toPath(), resource.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

                MClass owner = (MClass) field.getOwner();
                // For owner package com.app this is com.app._resources, the same string the
                // generated code passes to EResources.
                String resourcePackage = owner.getPckg().getName().concat("._resources");
                bundle.addResource(bundle.newPackage(resourcePackage), resource, true);
                code.append("try {\n");
                code.append("\tString filename = \"" + filename + "\";\n");
                code.append("\tjava.io.InputStream is = EResources.getResourceAsStream(getClass(), \"" + resourcePackage + "\", filename);\n");
                code.append("\t" + field.getName() + "." + setter + "(EResources.getStreamResource(is, filename));\n");
                code.append("} catch (Exception e) {e.printStackTrace();}\n");
                owner.addExtraImport(EResources.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JaVaDeImageDecoder() {
    }
}
