/*
 * Turns a module XML element into a bean definition for ModuleBeanFactory whose "module" property
 * is an inner ModuleBean definition. Parameter and operation children become managed lists of
 * ParameterBean and OperationBean definitions, and a moduleFactoryBean child becomes an inner
 * ModuleFactoryBean definition. Each of the four flow elements becomes two lists, one of
 * HandlerBean and one of HandlerFactoryBean definitions. All of these are set as properties on the
 * factory definition, not on the module, and ModuleBeanFactory forwards each one into the module
 * it holds.
 */
package org.tordeza.spring.conf;

import java.util.List;

import org.tordeza.spring.beans.HandlerBean;
import org.tordeza.spring.beans.ModuleBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.ParameterBean;
import org.tordeza.spring.beans.factory.HandlerFactoryBean;
import org.tordeza.spring.beans.factory.ModuleFactoryBean;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModuleBeanDefinitionParser extends AbstractBeanDefinitionParser
{
    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext)
    {
        // The definition returned describes ModuleBeanFactory, so a lookup of this bean yields the
        // ModuleBean that the factory's getObject returns rather than the factory itself.
        BeanDefinitionBuilder factory = BeanDefinitionBuilder.rootBeanDefinition(ModuleBeanFactory.class);
        BeanDefinitionBuilder module = parseModuleBean(element);
        // The module property is added before every other property because ModuleBeanFactory's
        // remaining setters dereference its module field and rely on setModule having run first.
        factory.addPropertyValue("module", module.getBeanDefinition());


        // With no parameter children the parametersList property is not set at all, so no setter
        // call reaches the module; operations below follow the same rule.
        List childElements = DomUtils.getChildElementsByTagName(element, "parameter");
        if (childElements != null && childElements.size() > 0) {
            parseParameters(childElements, factory);
        }

        childElements = DomUtils.getChildElementsByTagName(element, "operation");
        if (childElements != null && childElements.size() > 0) {
            parseOperations(childElements, factory);
        }


        // Only the first moduleFactoryBean child is read, since getChildElementByTagName returns
        // the first match; the same holds for each flow element below.
        Element tchild = DomUtils.getChildElementByTagName(element, "moduleFactoryBean");
        if (tchild != null)
        {
            BeanDefinitionBuilder mFactoryBean = parseModuleFactoryBean(tchild);
            factory.addPropertyValue("moduleFactoryBean", mFactoryBean.getBeanDefinition());

        }


        // Each flow element fills a pair of factory properties, its handler list and its handler
        // factory list; tag names are matched exactly as written, including "Outfaultflow" and
        // "INfaultflow".
        tchild  = DomUtils.getChildElementByTagName(element, "inflow");
        if (tchild != null)
            parseHandlerBeans(tchild, factory, "inFlowHandlers", "inFlowHandlerFactoryBeans");

        tchild  = DomUtils.getChildElementByTagName(element, "outflow");
        if (tchild != null)
            parseHandlerBeans(tchild, factory, "outFlowHandlers", "outFlowHandlerFactoryBeans");

        tchild  = DomUtils.getChildElementByTagName(element, "Outfaultflow");
        if (tchild != null)
            parseHandlerBeans(tchild, factory, "faultOutFlowHandlers", "faultOutFlowHandlerFactoryBeans");

        tchild  = DomUtils.getChildElementByTagName(element, "INfaultflow");
        if (tchild != null)
            parseHandlerBeans(tchild, factory, "faultInFlowHandlers", "faultInFlowHandlerFactoryBeans");

        return  factory.getBeanDefinition();
    }

    /**
     * Sets both listName and factoryListName even when there are no handler or handlerFactoryBean
     * children. A flow element that is present but empty therefore yields two empty lists.
     */
    private static void parseHandlerBeans(Element ele, BeanDefinitionBuilder factory, String listName, String factoryListName){

        List childElements = DomUtils.getChildElementsByTagName(ele, "handler");
        // Definitions are added in document order, so a flow's handlers reach the module in the
        // order they are written.
        ManagedList children = new ManagedList(childElements.size());
        for (int i=0; i < childElements.size(); i++)
        {
            Element childElement = (Element) childElements.get(i);
            BeanDefinitionBuilder	child=parseHandlerBean(childElement);
            children.add(child.getBeanDefinition());


        }
        factory.addPropertyValue(listName, children);

        // Handler factory beans

        childElements = DomUtils.getChildElementsByTagName(ele, "handlerFactoryBean");
        children = new ManagedList(childElements.size());
        for (int i=0; i < childElements.size(); i++)
        {
            Element childElement = (Element) childElements.get(i);
            BeanDefinitionBuilder	child=parseHandlerFactoryBean(childElement);
            children.add(child.getBeanDefinition());
        }
        factory.addPropertyValue(factoryListName, children);
    }


    /**
     * Builds one ParameterBean definition per parameter element, in document order, and sets them
     * as the factory's parametersList; the caller only invokes this for a non-empty list.
     */
    private static void parseParameters(List childElements, BeanDefinitionBuilder factory)
    {
        ManagedList children = new ManagedList(childElements.size());
        for (int i=0; i < childElements.size(); i++)
        {
            Element childElement = (Element) childElements.get(i);
            BeanDefinitionBuilder	child=parseParameter(childElement);
            children.add(child.getBeanDefinition());
        }
        factory.addPropertyValue("parametersList", children);

    }

    /**
     * Same pattern as parseParameters, applied to operation elements and stored under the
     * factory's operations property.
     */
    private static void parseOperations(List childElements, BeanDefinitionBuilder factory)
    {
        ManagedList children = new ManagedList(childElements.size());
        for (int i=0; i < childElements.size(); i++)
        {
            Element childElement = (Element) childElements.get(i);
            BeanDefinitionBuilder	child=parseOperation(childElement);
            children.add(child.getBeanDefinition());
        }
        factory.addPropertyValue("operations", children);
    }

    /**
     * Maps a handler element's attributes onto a HandlerBean definition. The handlerBean attribute
     * is added as a bean reference, so its value must name another bean in the container, resolved
     * when the HandlerBean is created; phase goes to the property spelled handPhsse.
     */
    private static BeanDefinitionBuilder parseHandlerBean(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(HandlerBean.class);

        component.addPropertyValue("handlerName",element.getAttribute("name"));
        component.addPropertyReference("handlerBean",element.getAttribute("handlerBean"));
        component.addPropertyValue("handPhsse",element.getAttribute("phase"));
        component.addPropertyValue("handlerAfter",element.getAttribute("after"));
        component.addPropertyValue("handlerBefore",element.getAttribute("before"));

        return  component;

    }

    /**
     * Like parseHandlerBean but for a HandlerFactoryBean, additionally copying init, invoke and
     * flowComplete as plain string values; any conversion to the property types is left to Spring.
     */
    private static BeanDefinitionBuilder parseHandlerFactoryBean(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(HandlerFactoryBean.class);

        component.addPropertyValue("name",element.getAttribute("name"));
        component.addPropertyReference("handlerBean",element.getAttribute("handlerBean"));
        component.addPropertyValue("init",element.getAttribute("init"));
        component.addPropertyValue("invoke",element.getAttribute("invoke"));
        component.addPropertyValue("handPhsse",element.getAttribute("phase"));

        component.addPropertyValue("flowComplete",element.getAttribute("flowComplete"));
        component.addPropertyValue("handlerAfter",element.getAttribute("after"));
        component.addPropertyValue("handlerBefore",element.getAttribute("before"));

        return  component;

    }

    /**
     * Copies the name and value attributes of a parameter element into a ParameterBean definition.
     */
    private static BeanDefinitionBuilder parseParameter(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(ParameterBean.class);

        component.addPropertyValue("name",element.getAttribute("name"));
        component.addPropertyValue("value",element.getAttribute("value"));

        return  component;

    }


    /**
     * Builds an OperationBean definition from the name attribute and the text of a namespace child
     * element.
     */
    private static BeanDefinitionBuilder parseOperation(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(OperationBean.class);

        component.addPropertyValue("name",element.getAttribute("name"));
        // Walks all child nodes; text and comment nodes have no local name and are skipped. The
        // namespace element's whole text is used, and a repeated namespace element
        // replaces the earlier value.
        NodeList  childList = element.getChildNodes();
        Node child;
        for(int i=0; i < childList.getLength() ; i++)
        {
            child = childList.item(i);
            if(child != null  && child.getLocalName()!= null)
            {
                if  (child.getLocalName().equals("namespace"))  component.addPropertyValue("namespace",child.getTextContent());
            }
        }

        return  component;

    }

    /**
     * Builds the inner ModuleBean definition: the name attribute becomes moduleName, and four
     * children, matched by local name so any namespace prefix is ignored, supply their full text
     * content. The modulebean child's untrimmed text is used as the name of a referenced bean,
     * while moduleRefs and excludeOperations pass on raw strings as modulesStr and
     * excludeOperationsStr. A child that appears twice overwrites the earlier value.
     */
    private static BeanDefinitionBuilder parseModuleBean(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(ModuleBean.class);
        component.addPropertyValue("moduleName",element.getAttribute("name"));
        NodeList  childList = element.getChildNodes();
        Node child;

        for(int i=0; i < childList.getLength() ; i++)
        {
            child = childList.item(i);
            if(child != null && child.getLocalName() !=null)
            {
                if(child.getLocalName().equals("description")) component.addPropertyValue("moduleDescription",child.getTextContent());
                if(child.getLocalName().equals("modulebean")) component.addPropertyReference("modulebean",child.getTextContent());
                if(child.getLocalName().equals("moduleRefs")) component.addPropertyValue("modulesStr",child.getTextContent());
                if(child.getLocalName().equals("excludeOperations")) component.addPropertyValue("excludeOperationsStr",child.getTextContent());
            }
        }

        return  component;

    }

    /**
     * Maps a moduleFactoryBean element's attributes onto a ModuleFactoryBean definition; only
     * modulebean is a bean reference, and the other four are plain string values.
     */
    private static BeanDefinitionBuilder parseModuleFactoryBean(Element element)
    {
        BeanDefinitionBuilder  component =  BeanDefinitionBuilder.rootBeanDefinition(ModuleFactoryBean.class);
        component.addPropertyValue("name",element.getAttribute("name"));
        component.addPropertyValue("description",element.getAttribute("description"));
        component.addPropertyValue("init",element.getAttribute("init"));
        component.addPropertyValue("shutdown",element.getAttribute("shutdown"));
        component.addPropertyReference("modulebean",element.getAttribute("modulebean"));

        return  component;
    }

}
