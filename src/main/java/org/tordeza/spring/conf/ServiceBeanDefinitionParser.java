/*
 * Turns a service XML element into a bean definition for ServiceBeanFactory whose "service"
 * property is an inner ServiceBean definition built from the element's attributes and selected
 * children. Parameter, operation and messageReceiver children are each collected, in document
 * order, into managed lists of ParameterBean, OperationBean and MessageReceiverBean definitions.
 * These lists are set on the factory, which passes them into its ServiceBean. The service property
 * is added first because those factory setters dereference it.
 */
package org.tordeza.spring.conf;

import java.util.List;

import org.tordeza.spring.beans.MessageReceiverBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.ParameterBean;
import org.tordeza.spring.beans.ServiceBean;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceBeanDefinitionParser  extends AbstractBeanDefinitionParser
{
    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext)
    {

      // Registering the factory class means a lookup of this bean yields the ServiceBean returned
      // by ServiceBeanFactory.getObject.
      BeanDefinitionBuilder factory = BeanDefinitionBuilder.rootBeanDefinition(ServiceBeanFactory.class);

      BeanDefinitionBuilder service = parseService(element);
      factory.addPropertyValue("service", service.getBeanDefinition());

      // A list property is set only when at least one matching child exists, so with none the
      // service's setter for it is never called.
      List childElements = DomUtils.getChildElementsByTagName(element, "parameter");
        if (childElements != null && childElements.size() > 0) {
            parseParameters(childElements, factory);
        }

      childElements = DomUtils.getChildElementsByTagName(element, "operation");
        if (childElements != null && childElements.size() > 0)
          parseOperations(childElements, factory);

      childElements = DomUtils.getChildElementsByTagName(element, "messageReceiver");
        if (childElements != null && childElements.size() > 0)
            parseMessageReceivers(childElements, factory);

      return  factory.getBeanDefinition();
    }


    /**
     * The caller passes only a non-empty list; each parameter element becomes a ParameterBean
     * definition holding its name and value attributes.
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
      * Same collection step for operation elements, stored under the factory's operations
      * property.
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
     * Collects one MessageReceiverBean definition per messageReceiver element and stores the list
     * under the factory's messageReceivers property.
     */
    private static void parseMessageReceivers(List childElements, BeanDefinitionBuilder factory)
    {
        ManagedList children = new ManagedList(childElements.size());
        for (int i=0; i < childElements.size(); i++)
        {
            Element childElement = (Element) childElements.get(i);
            BeanDefinitionBuilder	child=parseMessageReceiver(childElement);
            children.add(child.getBeanDefinition());
        }
        factory.addPropertyValue("messageReceivers", children);
    }

    /**
     * The class attribute goes into the property named clazz as a plain string, alongside the mep
     * attribute.
     */
    private static BeanDefinitionBuilder parseMessageReceiver(Element  element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(MessageReceiverBean.class);

        component.addPropertyValue("clazz",element.getAttribute("class"));
        component.addPropertyValue("mep",element.getAttribute("mep"));

        return  component;

    }

    private static BeanDefinitionBuilder parseParameter(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(ParameterBean.class);

        component.addPropertyValue("name",element.getAttribute("name"));
        component.addPropertyValue("value",element.getAttribute("value"));

        return  component;

    }

    /**
     * Builds an OperationBean definition from the name attribute and the text of a namespace
     * child.
     */
    private static BeanDefinitionBuilder parseOperation(Element element)
    {
        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(OperationBean.class);

        component.addPropertyValue("name",element.getAttribute("name"));

        // Non-element nodes have no local name and are skipped. The element's whole text is
        // read, and a repeated namespace element overwrites the earlier value.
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
     * Builds the inner ServiceBean definition, copying four attributes as strings, with tns going
     * to targetNameSpace and session to sessionScope. The child loop matches description,
     * serviceBean, moduleRefs and excludeOperations by local name, so a namespace prefix does not
     * matter, and uses each element's full, untrimmed text. The serviceBean text becomes a
     * reference to another bean by that name, and a repeated child replaces the earlier value.
     */
    private static BeanDefinitionBuilder parseService(Element element)
    {

        BeanDefinitionBuilder component = BeanDefinitionBuilder.rootBeanDefinition(ServiceBean.class);
        component.addPropertyValue("serviceName",element.getAttribute("name"));
        component.addPropertyValue("type",element.getAttribute("type"));
        component.addPropertyValue("targetNameSpace",element.getAttribute("tns"));
        component.addPropertyValue("sessionScope",element.getAttribute("session"));
        NodeList  childList = element.getChildNodes();
        Node child;

        for(int i=0; i < childList.getLength() ; i++)
        {
            child = childList.item(i);
            if(child != null && child.getLocalName() !=null)
            {
                if(child.getLocalName().equals("description")) component.addPropertyValue("serviceDescription",child.getTextContent());
                if(child.getLocalName().equals("serviceBean")) component.addPropertyReference("serviceBean",child.getTextContent());
                if(child.getLocalName().equals("moduleRefs")) component.addPropertyValue("modulesStr",child.getTextContent());
                if(child.getLocalName().equals("excludeOperations")) component.addPropertyValue("excludeOperationsStr",child.getTextContent());
            }
        }


        return  component;

    }
 



}
