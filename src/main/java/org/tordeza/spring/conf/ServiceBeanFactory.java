/*
 * A FactoryBean wrapping one ServiceBean. setService must run first, after which the operations,
 * message receiver and parameter setters write straight into that service, and getObject returns
 * the same instance on every call.
 */
package org.tordeza.spring.conf;

import java.util.ArrayList;
import java.util.List;

import org.tordeza.spring.beans.MessageReceiverBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.ServiceBean;
import org.springframework.beans.factory.FactoryBean;

public class ServiceBeanFactory  implements FactoryBean
{
   private ServiceBean service;

    public ArrayList<MessageReceiverBean> getMessageReceivers()
    {
        return service.getMessageReceivers();
    }

    public void setMessageReceivers(ArrayList<MessageReceiverBean> messageReceivers)
    {
        service.setMessageReceivers(messageReceivers);
    }

    public ArrayList<OperationBean> getOperations()
    {
        return service.getOperations();
    }

    public void setOperations(ArrayList<OperationBean> operations)
    {
        service.setOperations(operations);
    }

    public ServiceBean getService()
    {
        return service;
    }

    public void setService(ServiceBean service)
    {
        this.service = service;
    }

    public Object getObject() throws Exception
    {
        return service;
    }

    /**
     * Unlike getObject, this reports a fixed ServiceBean type without touching the service field,
     * so it works before setService has run.
     */
    public Class getObjectType()
    {
        return  ServiceBean.class;
    }

    /**
     * False keeps Spring from caching getObject's result, though it still returns the same service
     * each time.
     */
    public boolean isSingleton()
    {
        return false;
    }    

    public List getParametersList()
    {
        return service.getParametersList();
    }

    public void setParametersList(List parametersList)
    {
        service.setParametersList(parametersList);
    }

}
