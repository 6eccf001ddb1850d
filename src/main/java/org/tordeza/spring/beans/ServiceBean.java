/*
 * A plain holder for one service's settings, filled through setters and read back through getters,
 * with no checks or conversion. The list getters and setters hand over the list objects
 * themselves, so a change made through a list from a getter shows in this bean.
 */
package org.tordeza.spring.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one service: its identity, the bean that serves it, and its parameters, operations
 * and message receivers.
 */
public class ServiceBean {

	private String serviceName;
	private String type;
	private String targetNameSpace;
	private String sessionScope;
	private String serviceDescription;
	/**
	 * The object that does the service's work; any type is accepted, and the getter returns that
	 * same instance.
	 */
	private Object serviceBean;
	/**
	 * Module names kept as one string, such as addressing,logging; nothing here splits it.
	 */
	private String modulesStr;
	private String excludeOperationsStr;

	/**
	 * Unlike parametersList, this list and operations start null until their setters run, so a
	 * caller must check before iterating.
	 */
	private ArrayList<MessageReceiverBean> messageReceivers;
	private ArrayList<OperationBean> operations;
	/**
	 * Raw list whose entries are read back as ParameterBean by cast; it starts empty rather than
	 * null and is null only if set so.
	 */
	private List parametersList = new ArrayList();

	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTargetNameSpace() {
		return targetNameSpace;
	}
	public void setTargetNameSpace(String targetNameSpace) {
		this.targetNameSpace = targetNameSpace;
	}
	public String getSessionScope() {
		return sessionScope;
	}
	public void setSessionScope(String sessionScope) {
		this.sessionScope = sessionScope;
	}
	public String getServiceDescription() {
		return serviceDescription;
	}
	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}
	public Object getServiceBean() {
		return serviceBean;
	}
	public void setServiceBean(Object serviceBean) {
		this.serviceBean = serviceBean;
	}
	public String getModulesStr() {
		return modulesStr;
	}
	public void setModulesStr(String modulesStr) {
		this.modulesStr = modulesStr;
	}
	public String getExcludeOperationsStr() {
		return excludeOperationsStr;
	}
	public void setExcludeOperationsStr(String excludeOperationsStr) {
		this.excludeOperationsStr = excludeOperationsStr;
	}
	public ArrayList<MessageReceiverBean> getMessageReceivers() {
		return messageReceivers;
	}
	public void setMessageReceivers(ArrayList<MessageReceiverBean> messageReceivers) {
		this.messageReceivers = messageReceivers;
	}
	public ArrayList<OperationBean> getOperations() {
		return operations;
	}
	public void setOperations(ArrayList<OperationBean> operations) {
		this.operations = operations;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this bean.
	 */
	public List getParametersList() {
		return parametersList;
	}
	public void setParametersList(List parametersList) {
		this.parametersList = parametersList;
	}

}
