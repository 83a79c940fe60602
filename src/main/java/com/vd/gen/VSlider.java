/*
 * Wraps a Vaadin Slider for the base class by passing it the Slider class and by building
 * decorators around a given slider. getDecorators puts general-purpose decorators, a
 * FieldDecorator among them, into a caller-supplied TreeSet, each created by a private factory
 * over the same component. getSpecificDecorator returns the Slider-specific decorator. No state is
 * kept, so each call returns freshly built decorators.
 */
package com.vd.gen;

import com.vaadin.ui.Field;
import com.vaadin.ui.Slider;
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
import com.vd.core.vaadin.decorators.FieldDecorator;
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VSliderDecorator;

import java.util.TreeSet;

public class VSlider extends VComponentAbstract<Slider> {
  
  VSlider() {
    // The Slider class literal binds this wrapper to its component type in the base class; only
    // code in com.vd.gen can construct it.
    super(Slider.class);
  }
  
  /**
   * Final; eleven add calls. Iteration follows the TreeSet's comparison rather than this call
   * order, and a decorator that compares equal to one already in the set is not added.
   */
  @Override
  final protected void getDecorators(TreeSet<VComponentDecorator> aDecorators,
      Slider aComponent) {
    aDecorators.add(getAbsolutePositionDecorator(aComponent));
aDecorators.add(getAbstractComponentDecorator(aComponent));
aDecorators.add(getAbstractOrderedLayoutDecorator(aComponent));
aDecorators.add(getAlignmentHandlerDecorator(aComponent));
aDecorators.add(getAllPropertiesDecorator(aComponent));
aDecorators.add(getAwesomeDecorator(aComponent));
aDecorators.add(getCSSDecorator(aComponent));
aDecorators.add(getComponentDecorator(aComponent));
// The cast to raw Field is checked when run and lets the Slider reach the Field-typed factory.
aDecorators.add(getFieldDecorator((Field) aComponent));
aDecorators.add(getFocusableDecorator(aComponent));
aDecorators.add(getIconDecorator(aComponent));

  }
  
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AbsolutePositionDecorator(aComponent);
    }
  
    /**
     * Requires AbstractComponent, so the call in getDecorators compiles only because Slider is an
     * AbstractComponent.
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
  
    private FieldDecorator getFieldDecorator(com.vaadin.ui.Field aComponent)
    {
      return new FieldDecorator(aComponent);
    }
  
    /**
     * Takes Component.Focusable; getDecorators passes the Slider here with no cast.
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
   * Each call returns a new VSliderDecorator, typed by a covariant narrowing of the base method's
   * return.
   */
  @Override
  public VSliderDecorator getSpecificDecorator(
    final Slider aComponent) {
    return new VSliderDecorator(aComponent);
  }
  
}
