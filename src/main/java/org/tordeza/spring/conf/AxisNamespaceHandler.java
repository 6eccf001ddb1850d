/*
 * Binds the "service" and "module" elements of a custom Spring XML namespace to their bean
 * definition parsers.
 */
package org.tordeza.spring.conf;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class AxisNamespaceHandler  extends NamespaceHandlerSupport
{
    public void init()
    {
        registerBeanDefinitionParser("service", new ServiceBeanDefinitionParser());
        registerBeanDefinitionParser("module", new ModuleBeanDefinitionParser());
    }
}
