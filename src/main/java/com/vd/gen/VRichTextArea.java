/*
 * Wraps a Vaadin RichTextArea for the base class, passing it the RichTextArea class and building
 * decorators around a given area. getDecorators adds general-purpose decorators, including a
 * FieldDecorator, to a caller-supplied TreeSet, each made by a private factory over the same
 * component. getSpecificDecorator returns the RichTextArea-specific decorator. The class holds no
 * fields, so every call produces new decorator objects.
 */
package com.vd.gen;

import com.vaadin.ui.Field;
import com.vaadin.ui.RichTextArea;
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
import com.vd.core.vaadin.decorators.gen.VRichTextAreaDecorator;

import java.util.TreeSet;

public class VRichTextArea extends VComponentAbstract<RichTextArea> {
  
  VRichTextArea() {
    // Package-private constructor, callable only from com.vd.gen; the class literal tells the base
    // class the wrapped component type.
    super(RichTextArea.class);
  }
  
  /**
   * Final; eleven add calls. The TreeSet's comparison decides both iteration order and duplicates,
   * so the order of these calls has no effect on iteration, and an element comparing equal to an
   * existing one is not inserted.
   */
  @Override
  final protected void getDecorators(TreeSet<VComponentDecorator> aDecorators,
      RichTextArea aComponent) {
    aDecorators.add(getAbsolutePositionDecorator(aComponent));
aDecorators.add(getAbstractComponentDecorator(aComponent));
aDecorators.add(getAbstractOrderedLayoutDecorator(aComponent));
aDecorators.add(getAlignmentHandlerDecorator(aComponent));
aDecorators.add(getAllPropertiesDecorator(aComponent));
aDecorators.add(getAwesomeDecorator(aComponent));
aDecorators.add(getCSSDecorator(aComponent));
aDecorators.add(getComponentDecorator(aComponent));
// The raw Field cast is checked when run; it routes the component to the Field-typed factory.
aDecorators.add(getFieldDecorator((Field) aComponent));
aDecorators.add(getFocusableDecorator(aComponent));
aDecorators.add(getIconDecorator(aComponent));

  }
  
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component aComponent)
    {
      return new AbsolutePositionDecorator(aComponent);
    }
  
    /**
     * This factory is the one that needs an AbstractComponent, so the call in getDecorators
     * compiles only because RichTextArea is one.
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
     * Takes Component.Focusable; RichTextArea is passed in getDecorators without any cast.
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
   * Creates a new VRichTextAreaDecorator per call, returned through a covariant narrowing of the
   * base method's type.
   */
  @Override
  public VRichTextAreaDecorator getSpecificDecorator(
    final RichTextArea aComponent) {
    return new VRichTextAreaDecorator(aComponent);
  }
  
}
