/*
 * Wraps a Vaadin Panel for the base class by handing it the Panel class and by building decorators
 * around a given Panel. getDecorators fills a caller-supplied TreeSet with general-purpose
 * decorators, each made by a small private factory around the same component. getSpecificDecorator
 * returns the one Panel-specific decorator. No fields are kept, so every call builds new decorator
 * objects.
 */
package com.vd.gen;

import com.vaadin.ui.Panel;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.decorators.AbsolutePositionDecorator;
import com.vd.core.vaadin.decorators.AbstractComponentDecorator;
import com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator;
import com.vd.core.vaadin.decorators.AlignmentHandlerDecorator;
import com.vd.core.vaadin.decorators.AllPropertiesDecorator;
import com.vd.core.vaadin.decorators.AwesomeDecorator;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.core.vaadin.decorators.ComponentDecorator;
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VPanelDecorator;

import java.util.TreeSet;

public class VPanel extends VComponentAbstract<Panel>{
  
  VPanel() {
    // The Panel class literal ties this wrapper to its component type in the base class; the
    // constructor is package-private, so only code in com.vd.gen can create an instance.
    super(Panel.class);
  }
  
  /**
   * Final, so subclasses cannot alter the set; it makes ten add calls and adds no FieldDecorator.
   * A TreeSet orders by its own comparison, so iteration does not follow the call order below, and
   * an element comparing equal to one already present is not added.
   */
  @Override
  final protected void getDecorators(TreeSet<VComponentDecorator> aDecorators,
      Panel aComponent) {
    aDecorators.add(getAbsolutePositionDecorator(aComponent));
aDecorators.add(getAbstractComponentDecorator(aComponent));
aDecorators.add(getAbstractOrderedLayoutDecorator(aComponent));
aDecorators.add(getAlignmentHandlerDecorator(aComponent));
aDecorators.add(getAllPropertiesDecorator(aComponent));
aDecorators.add(getAwesomeDecorator(aComponent));
aDecorators.add(getCSSDecorator(aComponent));
aDecorators.add(getComponentDecorator(aComponent));
aDecorators.add(getFocusableDecorator(aComponent));
aDecorators.add(getIconDecorator(aComponent));

  }
  
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AbsolutePositionDecorator(aComponent);
    }
  
    /**
     * Takes AbstractComponent rather than Component, so this call compiles only because Panel is
     * an AbstractComponent.
     */
    private AbstractComponentDecorator getAbstractComponentDecorator(com.vaadin.ui.AbstractComponent aComponent)
    {
      return new AbstractComponentDecorator(aComponent);
    }
  
    private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AbstractOrderedLayoutDecorator(aComponent);
    }
  
    private AlignmentHandlerDecorator getAlignmentHandlerDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AlignmentHandlerDecorator(aComponent);
    }
  
    private AllPropertiesDecorator getAllPropertiesDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AllPropertiesDecorator(aComponent);
    }
  
    private AwesomeDecorator getAwesomeDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AwesomeDecorator(aComponent);
    }
  
    private CSSDecorator getCSSDecorator(com.vaadin.ui.Component aComponent)
    {
      return new CSSDecorator(aComponent);
    }
  
    private ComponentDecorator getComponentDecorator(com.vaadin.ui.Component aComponent)
    {
      return new ComponentDecorator(aComponent);
    }
  
    /**
     * Needs a Component.Focusable; Panel meets this at compile time, so no cast is written.
     */
    private FocusableDecorator getFocusableDecorator(com.vaadin.ui.Component.Focusable aComponent)
    {
      return new FocusableDecorator(aComponent);
    }
  
    private IconDecorator getIconDecorator(com.vaadin.ui.Component aComponent)
    {
      return new IconDecorator(aComponent);
    }
  
  /**
   * Not final, unlike getDecorators; each call returns a new instance, narrowed to VPanelDecorator
   * by the covariant return type.
   */
  @Override
  public VPanelDecorator getSpecificDecorator(
    final Panel aComponent) {
    return new VPanelDecorator(aComponent);
  }
  
}
