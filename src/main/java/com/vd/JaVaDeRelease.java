/*
 * Holds the application's release history as ready-made HTML fragments, one per listed version,
 * built once when the class loads. Each private builder opens a buffer through newStringBuffer,
 * which writes the version and date headings and opens a list. The builder then appends one list
 * item per entry and closes the list while converting to a StringBuffer. The static block stores
 * the results in an insertion-ordered map, newest first. Of the two public getters, one picks the
 * entry for VERSION and the other exposes the whole map read-only.
 */
package com.vd;

import com.vd.generator.ComponentImporterSE;
import com.vd.runtime.tools.EStringBuffer;
import com.vd.runtime.tools.HTML;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JaVaDeRelease {
	 /**
	  * Selects which entry getReleaseNotes returns. It must equal one of the keys put in the
	  * static block, otherwise getReleaseNotes yields null.
	  */
	 public static final String VERSION = "7.6.2";

	    /**
	     * Looks VERSION up in RELEASE_NOTES, so with "7.6.2" it returns the buffer built by
	     * getReleaseNotes_7_6_2. The stored buffer itself is handed out, so anything a caller
	     * appends to it shows up in every later call.
	     */
	    public static StringBuffer getReleaseNotes() {
	        return RELEASE_NOTES.get(VERSION);
	    }

	    /**
	     * The wrapper rejects put and remove but iterates in the map's insertion order, newest
	     * release first. It hands out the same mutable StringBuffer values held in the map.
	     */
	    public static Map<String, StringBuffer> getAllReleaseNotes() {
	        return Collections.unmodifiableMap(RELEASE_NOTES);
	    }

	    /**
	     * Keyed by version string. LinkedHashMap keeps the order of the put calls below, and that
	     * order is what getAllReleaseNotes shows.
	     */
	    private static final Map<String, StringBuffer> RELEASE_NOTES = new LinkedHashMap<String, StringBuffer>();

	    static {
	        // Runs once at class initialisation and must stay below the RELEASE_NOTES declaration,
	        // because Java rejects reading a static field by simple name before it is declared.
	        // Keys must be distinct: a repeated put would replace the earlier buffer but keep its
	        // original position. The heading each fragment shows comes from its builder's own
	        // argument, not from the key used here.
	        RELEASE_NOTES.put("7.6.2", getReleaseNotes_7_6_2());
	        RELEASE_NOTES.put("7.6.1", getReleaseNotes_7_6_1());
	        RELEASE_NOTES.put("7.5.6", getReleaseNotes_7_5_6());
	        RELEASE_NOTES.put("7.4.3", getReleaseNotes_7_4_3());
	       
	        RELEASE_NOTES.put("2.1", getReleaseNotes_2_1());
	        RELEASE_NOTES.put("2.0.1", getReleaseNotes_2_0_1());
	        RELEASE_NOTES.put("2.0", getReleaseNotes_2_0());
	        RELEASE_NOTES.put("1.9", getReleaseNotes_1_9());
	        RELEASE_NOTES.put("1.8", getReleaseNotes_1_8());
	        RELEASE_NOTES.put("1.7", getReleaseNotes_1_7());
	        RELEASE_NOTES.put("1.6", getReleaseNotes_1_6());
	        RELEASE_NOTES.put("1.5", getReleaseNotes_1_5());
	        RELEASE_NOTES.put("1.4", getReleaseNotes_1_4());
	        RELEASE_NOTES.put("1.3", getReleaseNotes_1_3());
	        RELEASE_NOTES.put("1.2", getReleaseNotes_1_2());
	        RELEASE_NOTES.put("1.1", getReleaseNotes_1_1());
	        RELEASE_NOTES.put("1.0", getReleaseNotes_1_0());
	    }

	    /**
	     * Starts one release's fragment: a version heading, a release-date heading and an opening
	     * ul tag. The date string is concatenated as given and never parsed here, so any format is
	     * accepted. Every caller must finish with toStringBuffer("</ul>") to close the list opened
	     * here.
	     */
	    private static EStringBuffer newStringBuffer(String version, String releaseDate) {
	        // The "<br/>" argument goes to the EStringBuffer constructor. The anonymous subclass
	        // changes only how single lines are wrapped.
	        EStringBuffer esb = new EStringBuffer("<br/>") {
	            @Override
	            protected String wrapLine(String line) {
	                // Each wrapped line becomes a list item inside the ul opened below. For
	                // example, the entry "First release" ends up between li tags, around whatever
	                // the base wrapLine produces for it.
	                return "<li>" + super.wrapLine(line) + "</li>";
	            }
	        };
	        // Both headings are appended before any entry can be added, so in every fragment they
	        // come ahead of the list.
	        esb.append(HTML.h2("Version " + version));
	        esb.append(HTML.h3("Release Date: " + releaseDate));
	        esb.append("<ul>");
	        return esb;
	    }

	    /**
	     * Two entries. As in every builder, each appendWrappedLine call adds one list item, in
	     * call order.
	     */
	    private static StringBuffer getReleaseNotes_7_6_2() {
	    	EStringBuffer sb = newStringBuffer("7.6.2", "15.02.2016");
	        // Entry text is inserted as HTML, not escaped. Markup such as <b> renders, and a
	        // literal '<' must be written as &lt;.
	        sb.appendWrappedLine("Vaadin version 7.6.2");
	        sb.appendWrappedLine("Critical BUG with Other Properties solved");
	        return sb.toStringBuffer("</ul>");
	    }
	    /**
	     * Seventeen entries, displayed in the order of these calls.
	     */
	    private static StringBuffer getReleaseNotes_7_6_1() {
	        EStringBuffer sb = newStringBuffer("7.6.1", "27.01.2016");
	        sb.appendWrappedLine("Vaadin version 7.6.1");
	        sb.appendWrappedLine("Other Properties are Vaadin version specific");
	        sb.appendWrappedLine("MenuItem Caption can have spaces");
	        sb.appendWrappedLine("EBeanFieldGroup not setting content to FullWidth anymore");
	        sb.appendWrappedLine("Panel 'preview in popup windows' button added in Designer");
	        sb.appendWrappedLine("Smarter width and heigth for added Component");
	        sb.appendWrappedLine("Highlight problems solved");
	        sb.appendWrappedLine("Project version incremented on dump import");
	        sb.appendWrappedLine("All icons (.png) removed and replaced with FontAwesome");
	        sb.appendWrappedLine("Remember Prototypes table sorting (Session scoped)");
	        sb.appendWrappedLine("Show Prototype root component size in table");
	        sb.appendWrappedLine("GridLayout columns count can now be changed");
	        sb.appendWrappedLine("New EComboBox & EComboBoxEnum added (Generics)");
	        sb.appendWrappedLine("New ComboBoxQuick added");
	        sb.appendWrappedLine("Container Form Snippets added");
	        sb.appendWrappedLine("ECssLayout sorted in ETable");
	        sb.appendWrappedLine("EBeanFieldGroup extended with new Validation features");
	        
	        
	        // The closing tag passed here pairs with the ul opened in newStringBuffer, so each
	        // fragment is complete on its own when fragments are shown one after another.
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Thirty-six entries, the longest list. Its place on the page is set by the map order, not
	     * by its size.
	     */
	    private static StringBuffer getReleaseNotes_7_5_6() {
	    	EStringBuffer sb = newStringBuffer("7.5.6", "30.09.2015");
	        sb.appendWrappedLine("Warn when changing Panel content in designer");
	        sb.appendWrappedLine("JaVaDeConfiguration");
	        sb.appendWrappedLine("Configurations not stored in MongoDB anymore");
	        sb.appendWrappedLine("Multiple Vaadin versions detection on startup");
	        sb.appendWrappedLine("Project level Vaadin version added");
	        sb.appendWrappedLine("Referenced components setter refactored");
	        sb.appendWrappedLine("Project States added");
	        sb.appendWrappedLine("Project State Dispatcher generated");
	        sb.appendWrappedLine("Prototype Layers added: configure by State");
	        sb.appendWrappedLine("ValidationExcepton replaced with InvalidValueException!");
	        sb.appendWrappedLine("Accordion captions setted");
	        sb.appendWrappedLine("Default Java component names generated for all new prototypes");
	        sb.appendWrappedLine("Remove reference bug in designer solved");
	        sb.appendWrappedLine("ProjectMaintenance: visibility column added");
	        sb.appendWrappedLine("Java code formatter failures are harmful");
	        sb.appendWrappedLine("New Vaadin Documentation section!");
	        sb.appendWrappedLine("Remove all highlights, not only the current");
	        sb.appendWrappedLine("MenuItems are sortable");
	        sb.appendWrappedLine("VaadinIcons support added (plugin included)");
	        sb.appendWrappedLine("REST download .jar and .dump services added");
	        sb.appendWrappedLine("Better .dump import support (based on dateLastModified)");
	        sb.appendWrappedLine("EFormEditor's helper added");
	        sb.appendWrappedLine("ECrudActions helper added");
	        sb.appendWrappedLine("Huge performance improvements");
	        sb.appendWrappedLine("Packaging optimization");
	        sb.appendWrappedLine("Better distribution (with JaVaDeRuntime)");
	        sb.appendWrappedLine("Catalog left column overflow corrected");
	        sb.appendWrappedLine("New Icons in Designer");
	        sb.appendWrappedLine("New generated class AllPrototypes");
	        sb.appendWrappedLine("Translator class added to Runtime");
	        sb.appendWrappedLine("Clone action added to tree components");
	        sb.appendWrappedLine("abstract boolean added to each Prototype root");
	        sb.appendWrappedLine("ContainerForm CheckBox added to each Container");
	        sb.appendWrappedLine("ContainerForm class generated when requested (CheckBox)");
	        sb.appendWrappedLine("Code preview escapes '<' and '>'");
	        sb.appendWrappedLine("JaVaDeRuntime.jar includes sources");
	        
	        
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Thirteen entries, each a plain-text line with no markup.
	     */
	    private static StringBuffer getReleaseNotes_7_4_3() {
	        EStringBuffer sb = newStringBuffer("7.4.3", "13.04.2015");
	        sb.appendWrappedLine("Vaadin 7.4.3 upgrade (Grid!)");
	        sb.appendWrappedLine("Release follows the Vaadin version");
	        sb.appendWrappedLine("Table Columns header added");
	        sb.appendWrappedLine("Change root component type functionality added");
	        sb.appendWrappedLine("Desginer: Panel always contains one component only");
	        sb.appendWrappedLine("Export prototypes table visualization bug solved");
	        sb.appendWrappedLine("CSS style is added with an AttachListener");
	        sb.appendWrappedLine("CSS layout optimized for 1920x1200");
	        sb.appendWrappedLine("Bug for tabs including not exported components fixed");
	        sb.appendWrappedLine("Exported checkbox added to editor");
	        sb.appendWrappedLine("Designer tree node name/type switch added");
	        sb.appendWrappedLine("Automatically resolve duplicated component names");
	        sb.appendWrappedLine("recompile.xml script added to distribution");
	        
	        // Same closing step as every builder: toStringBuffer ends the list and returns the
	        // finished fragment.
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Fifteen plain-text entries. None contains markup, so each renders exactly as written.
	     */
	    private static StringBuffer getReleaseNotes_2_1() {
	        EStringBuffer sb = newStringBuffer("2.1", "21.1.2015");
	        sb.appendWrappedLine("New project first export now works");
	        sb.appendWrappedLine("Trim Table Column name");
	        sb.appendWrappedLine("Import/export (dump) CodeSnippets");
	        sb.appendWrappedLine("Referenceable checkbox corrected");
	        sb.appendWrappedLine("Same Project always shown in Designer");
	        sb.appendWrappedLine("Designer Properties positions changed");
	        sb.appendWrappedLine("New CodeSnippets for PrototypeSetters");
	        sb.appendWrappedLine("Naming and indexing of components changed");
	        sb.appendWrappedLine("Prototypes can be cloned to another Project");
	        sb.appendWrappedLine("Project configurations redesigned");
	        sb.appendWrappedLine("New Automatic Naming checkbox");
	        sb.appendWrappedLine("Generated CodeSnippets configurable");
	        sb.appendWrappedLine("Component Defaults in Designer configurable: prefix, highlight, exposed");
	        sb.appendWrappedLine("Prototypes table filters added");
	        sb.appendWrappedLine("Project version property added");
	        
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Twelve entries. The first and third are rows of dashes, which become list items of their
	     * own and frame the entry between them.
	     */
	    private static StringBuffer getReleaseNotes_2_0_1() {
	        EStringBuffer sb = newStringBuffer("2.0", "15.01.2015");
	        sb.appendWrappedLine("-------------------------------------------------------------------------");
	        sb.appendWrappedLine("PATCH: missing java-formatter.xml added");
	        sb.appendWrappedLine("-------------------------------------------------------------------------");
	        sb.appendWrappedLine("Vaadin 7.3.8 upgrade");
	        sb.appendWrappedLine("Application look & feel refactored");
	        // The b tags pass through unescaped and render bold inside the list item.
	        sb.appendWrappedLine("<b>MenuBar</b> items simple editor added");
	        sb.appendWrappedLine("Project <b>Java Code Snippets</b> added!");
	        sb.appendWrappedLine("<b>JavaCodeFromatter</b> added");
	        sb.appendWrappedLine("<b>TabSheet</b> Tabs caption generated correctly");
	        sb.appendWrappedLine("<b>getAllFields()</b> method generated");
	        sb.appendWrappedLine("<b>getAllButtons()</b> method generated");
	        sb.appendWrappedLine("<b>getAllLinks()</b> method generated");
	        return sb.toStringBuffer("</ul>");
	    }
	    
	    /**
	     * Eight entries. The first six have the same text as the six lines that follow the framed
	     * entry in getReleaseNotes_2_0_1.
	     */
	    private static StringBuffer getReleaseNotes_2_0() {
	        EStringBuffer sb = newStringBuffer("2.0", "14.01.2015");
	        sb.appendWrappedLine("Vaadin 7.3.8 upgrade");
	        sb.appendWrappedLine("Application look & feel refactored");
	        sb.appendWrappedLine("<b>MenuBar</b> items simple editor added");
	        sb.appendWrappedLine("Project <b>Java Code Snippets</b> added!");
	        sb.appendWrappedLine("<b>JavaCodeFromatter</b> added");
	        sb.appendWrappedLine("<b>TabSheet</b> Tabs caption generated correctly");
	        sb.appendWrappedLine("New inner class <b>PrototypeFields</b> generated");
	        sb.appendWrappedLine("New inner class <b>PrototypeButtons</b> generated");
	        return sb.toStringBuffer("</ul>");
	    }

	    
	    /**
	     * Twenty entries. Only the one about Other Properties carries markup, bolding that phrase.
	     */
	    private static StringBuffer getReleaseNotes_1_9() {
	        EStringBuffer sb = newStringBuffer("1.9", "16.12.2014");
	        sb.appendWrappedLine("Vaadin 7.3.5 upgrade");
	        sb.appendWrappedLine("AllPropertiesDecorator added: <b>Other Properties</b> Tab in Designer");
	        sb.appendWrappedLine("OptionGroup Properties added");
	        sb.appendWrappedLine("Slider for Dummy Rows count of Table and OptionGroup");
	        sb.appendWrappedLine("EIntegerSlider added");
	        sb.appendWrappedLine("EDoubleToIntegerConverter added");
	        sb.appendWrappedLine("EDoubleToLongConverter added");
	        sb.appendWrappedLine("Root prototypes color added");
	        sb.appendWrappedLine("Visible and Referenceable project attribute added");
	        sb.appendWrappedLine("Prototypes editor layout changed");
	        sb.appendWrappedLine("MongoDB indexes created on startup");
	        sb.appendWrappedLine("Better Table columns editor");
	        sb.appendWrappedLine("Prototype locking mechanism when in Designer");
	        sb.appendWrappedLine("Locking overview popup added");
	        sb.appendWrappedLine("EMapTable component added");
	        sb.appendWrappedLine("Designer layout optimized");
	        sb.appendWrappedLine("EImageButton & EImageLink components added");
	        sb.appendWrappedLine("com.vd.runtime.patterns utilities added");
	        sb.appendWrappedLine("Fullscreen switch button added to the Designer");
	        sb.appendWrappedLine("Components switch button added to the Designer");

	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Thirteen plain-text entries.
	     */
	    private static StringBuffer getReleaseNotes_1_8() {
	        EStringBuffer sb = newStringBuffer("1.8", "14.11.2014");
	        sb.appendWrappedLine("Vaadin 7.3.4 upgrade");
	        sb.appendWrappedLine("Custom CSS added to top-level Component");
	        sb.appendWrappedLine("Awesome Icons functionality added");
	        sb.appendWrappedLine("Projects locking lifecycle with password added");
	        sb.appendWrappedLine("EFieldsTraversers class added");
	        sb.appendWrappedLine("Prototype export bug solved");
	        sb.appendWrappedLine("JaVaDe.jar without Application UIs");
	        sb.appendWrappedLine("JaVaDeUI.jar for the Application generated separately");
	        sb.appendWrappedLine("Untouchable projects mongodb field added");
	        sb.appendWrappedLine("ECircularAbsoluteLayout added");
	        sb.appendWrappedLine("Project dump export/import added");
	        sb.appendWrappedLine("StorageCleanup added and executed on start");
	        sb.appendWrappedLine("EFileDownloader added");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Eleven plain-text entries.
	     */
	    private static StringBuffer getReleaseNotes_1_7() {
	        EStringBuffer sb = newStringBuffer("1.7", "24.10.2014");
	        sb.appendWrappedLine("EVerticalSlot component added");
	        sb.appendWrappedLine("EHorizontalSlot component added");
	        sb.appendWrappedLine("Clone of Images and Icons corrected");
	        sb.appendWrappedLine("UI design simplification");
	        sb.appendWrappedLine("Table columns editor bugs corrected (!)");
	        sb.appendWrappedLine("Table Column types extended");
	        sb.appendWrappedLine("Table dummy data added");
	        sb.appendWrappedLine("Table selectable considered");
	        sb.appendWrappedLine("Projects maintenance screen added");
	        sb.appendWrappedLine("Component description generated");
	        sb.appendWrappedLine("Text substitution on clone added");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Five plain-text entries.
	     */
	    private static StringBuffer getReleaseNotes_1_6() {
	        EStringBuffer sb = newStringBuffer("1.6", "22.10.2014");
	        sb.appendWrappedLine("Vaadin 7.3.3 upgrade");
	        sb.appendWrappedLine("Generate .jar with java.util.zip");
	        sb.appendWrappedLine("Designer SingleComponentContainer bugs fixed");
	        sb.appendWrappedLine("UI design simplification");
	        sb.appendWrappedLine("Prototypes table sortable");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Two plain-text entries.
	     */
	    private static StringBuffer getReleaseNotes_1_5() {
	        EStringBuffer sb = newStringBuffer("1.5", "16.09.2014");
	        sb.appendWrappedLine("New packaging and documentation");
	        sb.appendWrappedLine("CodeGeneratorSE: javade.properties parameter added");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Seven entries. The parentheses and @ sign need no escaping in HTML text.
	     */
	    private static StringBuffer getReleaseNotes_1_4() {
	        EStringBuffer sb = newStringBuffer("1.4", "12.09.2014");
	        sb.appendWrappedLine("Cleanup temp files");
	        sb.appendWrappedLine("TabSheet (Accordion) refresh on Caption update");
	        sb.appendWrappedLine("SingleComponentContainer added (Panel)");
	        sb.appendWrappedLine("Listeners in generated code registered only once");
	        sb.appendWrappedLine("Highlight switcher added");
	        sb.appendWrappedLine("Small CSS bugs fixed");
	        sb.appendWrappedLine("FormLayout expand ratio disabled (@deprecated)");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Four entries. The single quotes in the last one need no escaping in HTML text.
	     */
	    private static StringBuffer getReleaseNotes_1_3() {
	        EStringBuffer sb = newStringBuffer("1.3", "10.09.2014");
	        sb.appendWrappedLine("Absolute Layout added");
	        sb.appendWrappedLine("Image and Icon button bug fixed");
	        sb.appendWrappedLine("Properties layout optimized");
	        sb.appendWrappedLine("'Do Not Generate' always available");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * One entry. It is built with the same release-date argument as getReleaseNotes_1_1.
	     */
	    private static StringBuffer getReleaseNotes_1_2() {
	        EStringBuffer sb = newStringBuffer("1.2", "03.09.2014");
	        sb.appendWrappedLine("CSS support removed!");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Eighteen entries, one of them assembled at runtime from a class name.
	     */
	    private static StringBuffer getReleaseNotes_1_1() {
	        EStringBuffer sb = newStringBuffer("1.1", "03.09.2014");
	        sb.appendWrappedLine("Vaadin 7.3.0 upgrade");
	        sb.appendWrappedLine("Project CSS support added");
	        sb.appendWrappedLine("Catalog view added");
	        sb.appendWrappedLine("Not locked and empty Project can be deleted");
	        sb.appendWrappedLine("Images and Icons are generated as Resource");
	        sb.appendWrappedLine("Some minor bugs fixed");
	        // Built from the class's simple name at class load, so renaming ComponentImporterSE
	        // changes this entry's text. It is also the only use of that import.
	        sb.appendWrappedLine("New " + ComponentImporterSE.class.getSimpleName() + " created");
	        sb.appendWrappedLine("Add all click Listeners button added");
	        sb.appendWrappedLine("Default Full Size Layouts applied only to ComponentContainer's");
	        sb.appendWrappedLine("Default exposed for ComponentContainers and Labels is false");
	        sb.appendWrappedLine("Components default naming startegy changed");
	        // Written with entities, so the page shows the literal text <NULL> instead of an
	        // unknown tag.
	        sb.appendWrappedLine("Null properties representation is &lt;NULL&gt;");
	        sb.appendWrappedLine("Release Notes popup added");
	        sb.appendWrappedLine("Referenced Components Event Callbacks visible and read only in referer");
	        sb.appendWrappedLine("Cloning referenced components issue fix");
	        sb.appendWrappedLine("Add Syntax Highlighter to generated code preview");
	        sb.appendWrappedLine("Improved download proccess on Export button");
	        sb.appendWrappedLine("Compiler target compliance level option added");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * A single entry, so the fragment is the two headings followed by a one-item list.
	     */
	    private static StringBuffer getReleaseNotes_1_0() {
	        EStringBuffer sb = newStringBuffer("1.0", "13.06.2014");
	        sb.appendWrappedLine("First release");
	        return sb.toStringBuffer("</ul>");
	    }

	    /**
	     * Private and empty: every member is static, so the class is never instantiated.
	     */
	    private JaVaDeRelease() {

	    }

}
