/*
 * Checks every descriptor that VaadinComponents supplies. The sorted set must hold the expected
 * count. Each descriptor must create a component of its declared type, give that component a
 * specific decorator, and give it a non-empty set of decorators.
 */
package com.vd.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.ui.Component;
import com.vd.TestSupport;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;

public class VaadinComponentsTest {

    @BeforeClass
    public static void mongo() {
        TestSupport.startMongo();
    }

    @Test
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void everyDescriptorCreatesItsComponentAndDecorators() {
        TreeSet<VComponentDescriptor<?>> descriptors = VaadinComponents.getVaadinComponents();
        // every descriptor added by getVaadinComponents, none lost to an equal comparison
        assertEquals(73, descriptors.size());
        for (VComponentDescriptor descriptor : descriptors) {
            // The descriptor's simple class name is the assertion message, so a failure names the
            // descriptor.
            String name = descriptor.getClass().getSimpleName();
            // A fresh component per descriptor, used for both decorator lookups.
            Component component = descriptor.newComponent();
            assertTrue(name, descriptor.getComponentType().isInstance(component));
            assertNotNull(name, descriptor.getSpecificDecorator(component));
            TreeSet<VComponentDecorator> decorators = descriptor.getDecorators(component);
            assertFalse(name, decorators.isEmpty());
        }
    }
}
