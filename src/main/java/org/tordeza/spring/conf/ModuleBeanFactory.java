/*
 * A Spring FactoryBean that wraps one ModuleBean. The parser sets the module first, then the
 * handler, operation, parameter and module factory properties. This class forwards each of those
 * to the module's own getter or setter without keeping a copy. getObject hands out that same
 * module, so the container gives callers the populated ModuleBean rather than this factory.
 */
package org.tordeza.spring.conf;

import java.util.ArrayList;
import java.util.List;

import org.tordeza.spring.beans.HandlerBean;
import org.tordeza.spring.beans.ModuleBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.factory.HandlerFactoryBean;
import org.tordeza.spring.beans.factory.ModuleFactoryBean;
import org.springframework.beans.factory.FactoryBean;

public class ModuleBeanFactory implements FactoryBean
{
   /**
    * This field is the only state; every accessor except setModule reads it, so calling any of
    * them before setModule throws a NullPointerException.
    */
   private ModuleBean module;

    public ModuleFactoryBean getModuleFactoryBean()
    {
        return module.getModuleFactoryBean();
    }

    /**
     * Forwarding setters like this one write straight into the current module, so if setModule is
     * later called with a different module, values set through them stay on the earlier one.
     */
    public void setModuleFactoryBean(ModuleFactoryBean moduleFactoryBean)
    {
        module.setModuleFactoryBean(moduleFactoryBean);
    }

    public ArrayList<HandlerBean> getInFlowHandlers()
    {
        return module.getInFlowHandlers();
    }

    public void setInFlowHandlers(ArrayList<HandlerBean> inFlowHandlers)
    {
        module.setInFlowHandlers(inFlowHandlers);
    }

    public ArrayList<HandlerBean> getOutFlowHandlers()
    {
        return module.getOutFlowHandlers();
    }

    public void setOutFlowHandlers(ArrayList<HandlerBean> outFlowHandlers)
    {
       module.setOutFlowHandlers(outFlowHandlers);
    }

    public ArrayList<HandlerBean> getFaultInFlowHandlers()
    {
        return module.getFaultInFlowHandlers();
    }

    public void setFaultInFlowHandlers(ArrayList<HandlerBean> faultInFlowHandlers)
    {
        module.setFaultInFlowHandlers(faultInFlowHandlers);
    }

    public ArrayList<HandlerBean> getFaultOutFlowHandlers()
    {
        return module.getFaultOutFlowHandlers();
    }

    public void setFaultOutFlowHandlers(ArrayList<HandlerBean> faultOutFlowHandlers)
    {
        module.setFaultOutFlowHandlers(faultOutFlowHandlers);
    }

    public ModuleBean getModule()
    {
        return module;
    }

    public void setModule(ModuleBean module)
    {
        this.module = module;
    }

    /**
     * Returns the same module object on every call; no new instance is made even though
     * isSingleton reports false.
     */
    public Object getObject() throws Exception
    {
        return module;
    }

    /**
     * Derives the type from the current module instance, so the result can be a subclass of
     * ModuleBean and depends on setModule having run.
     */
    public Class getObjectType()
    {
        return  module.getClass();
    }

    /**
     * Returning false tells Spring not to cache getObject's result as a shared singleton, so each
     * lookup calls getObject again.
     */
    public boolean isSingleton()
    {
        return false;
    }

    public ArrayList<OperationBean> getOperations()
    {
        return module.getOperations();
    }

    public void setOperations(ArrayList<OperationBean> operations)
    {
        module.setOperations(operations);
    }

    public List getParametersList()
    {
        return module.getParametersList();
    }

    /**
     * Takes a raw List, matching the ManagedList that the parser supplies under parametersList.
     */
    public void setParametersList(List parametersList)
    {
        module.setParametersList(parametersList);
    }

    public ArrayList<HandlerFactoryBean> getInFlowHandlerFactoryBeans()
    {
        return module.getInFlowHandlerFactoryBeans();
    }

    public void setInFlowHandlerFactoryBeans(ArrayList<HandlerFactoryBean> inFlowHandlerFactoryBeans)
    {
        module.setInFlowHandlerFactoryBeans(inFlowHandlerFactoryBeans);
    }

    public ArrayList<HandlerFactoryBean> getOutFlowHandlerFactoryBeans()
    {
        return module.getOutFlowHandlerFactoryBeans();
    }

    public void setOutFlowHandlerFactoryBeans(ArrayList<HandlerFactoryBean> outFlowHandlerFactoryBeans)
    {
        module.setOutFlowHandlerFactoryBeans(outFlowHandlerFactoryBeans);
    }

    public ArrayList<HandlerFactoryBean> getFaultInFlowHandlerFactoryBeans()
    {
        return  module.getFaultInFlowHandlerFactoryBeans();
    }

    public void setFaultInFlowHandlerFactoryBeans(ArrayList<HandlerFactoryBean> faultInFlowHandlerFactoryBeans)
    {
        module.setFaultInFlowHandlerFactoryBeans(faultInFlowHandlerFactoryBeans);
    }

    public ArrayList<HandlerFactoryBean> getFaultOutFlowHandlerFactoryBeans() {
        return module.getFaultOutFlowHandlerFactoryBeans();
    }

    public void setFaultOutFlowHandlerFactoryBeans(ArrayList<HandlerFactoryBean> faultOutFlowHandlerFactoryBeans) {
        module.setFaultOutFlowHandlerFactoryBeans(faultOutFlowHandlerFactoryBeans);
    }
}
