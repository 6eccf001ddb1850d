/*
 * Gathers the settings of one module in a mutable holder: descriptive strings, a module instance,
 * the ModuleFactoryBean that builds it, operations, parameters, and handlers for four flows (in,
 * out, fault in, fault out). Each flow keeps two parallel lists, one of HandlerBean settings and
 * one of HandlerFactoryBean objects. The class holds no logic: every accessor stores or returns
 * its field as is, so callers fill it through setters and read it back.
 */
package org.tordeza.spring.beans;

import java.util.ArrayList;
import java.util.List;

import org.tordeza.spring.beans.factory.HandlerFactoryBean;
import org.tordeza.spring.beans.factory.ModuleFactoryBean;

public class ModuleBean {

	private String moduleName;
	private String version;
	private String moduleDescription;
	/**
	 * Untyped Object; setting it here does not update the modulebean field of moduleFactoryBean,
	 * since the setter only assigns this field.
	 */
	private Object modulebean;
	private ModuleFactoryBean moduleFactoryBean;
	/**
	 * Kept as a single unparsed string; splitting it into separate namespaces is left to the code
	 * that reads it.
	 */
	private String supportedPolicyNamespaces;
	/**
	 * modulesStr and excludeOperationsStr are likewise stored raw, with no parsing or validation
	 * here.
	 */
	private String modulesStr;
	private String excludeOperationsStr;
	
	/**
	 * The four handler lists start null and stay null until their setters run, so readers must
	 * expect null rather than an empty list.
	 */
	private ArrayList<HandlerBean> inFlowHandlers;
	private ArrayList<HandlerBean> outFlowHandlers;
	private ArrayList<HandlerBean> faultInFlowHandlers;
	private ArrayList<HandlerBean> faultOutFlowHandlers;
	
	/**
	 * The factory lists mirror the HandlerBean lists flow by flow, but nothing in this class keeps
	 * the two in step or checks that their sizes match.
	 */
	private ArrayList<HandlerFactoryBean> inFlowHandlerFactoryBeans;
	private ArrayList<HandlerFactoryBean> outFlowHandlerFactoryBeans;
	private ArrayList<HandlerFactoryBean> faultInFlowHandlerFactoryBeans;
	private ArrayList<HandlerFactoryBean> faultOutFlowHandlerFactoryBeans;
	
	/**
	 * Unlike the other collections, this one starts as an empty raw ArrayList, so
	 * getParametersList returns a non-null list unless a caller sets null.
	 */
	private List parametersList = new ArrayList();
	
	
	/**
	 * Null until setOperations is called.
	 */
	private ArrayList<OperationBean> operations;
	
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this bean; the
	 * same holds for every list getter here.
	 */
	public ArrayList<OperationBean> getOperations() {
		return operations;
	}
	public void setOperations(ArrayList<OperationBean> operations) {
		this.operations = operations;
	}
	
	public List getParametersList() {
		return parametersList;
	}
	public void setParametersList(List parametersList) {
		this.parametersList = parametersList;
	}

	

	public ArrayList<HandlerFactoryBean> getInFlowHandlerFactoryBeans() {
		return inFlowHandlerFactoryBeans;
	}
	public void setInFlowHandlerFactoryBeans(
			ArrayList<HandlerFactoryBean> inFlowHandlerFactoryBeans) {
		this.inFlowHandlerFactoryBeans = inFlowHandlerFactoryBeans;
	}
	public String getSupportedPolicyNamespaces() {
		return supportedPolicyNamespaces;
	}
	public void setSupportedPolicyNamespaces(String supportedPolicyNamespaces) {
		this.supportedPolicyNamespaces = supportedPolicyNamespaces;
	}
	public String getVersion() {
		return version;
	}

	public ArrayList<HandlerBean> getFaultInFlowHandlers() {
		return faultInFlowHandlers;
	}
	public void setFaultInFlowHandlers(ArrayList<HandlerBean> faultInFlowHandlers) {
		this.faultInFlowHandlers = faultInFlowHandlers;
	}
	public ArrayList<HandlerBean> getFaultOutFlowHandlers() {
		return faultOutFlowHandlers;
	}
	public void setFaultOutFlowHandlers(ArrayList<HandlerBean> faultOutFlowHandlers) {
		this.faultOutFlowHandlers = faultOutFlowHandlers;
	}
	public ArrayList<HandlerFactoryBean> getFaultInFlowHandlerFactoryBeans() {
		return faultInFlowHandlerFactoryBeans;
	}
	public void setFaultInFlowHandlerFactoryBeans(
			ArrayList<HandlerFactoryBean> faultInFlowHandlerFactoryBeans) {
		this.faultInFlowHandlerFactoryBeans = faultInFlowHandlerFactoryBeans;
	}
	public ArrayList<HandlerFactoryBean> getFaultOutFlowHandlerFactoryBeans() {
		return faultOutFlowHandlerFactoryBeans;
	}
	public void setFaultOutFlowHandlerFactoryBeans(
			ArrayList<HandlerFactoryBean> faultOutFlowHandlerFactoryBeans) {
		this.faultOutFlowHandlerFactoryBeans = faultOutFlowHandlerFactoryBeans;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	public ArrayList<HandlerBean> getInFlowHandlers() {
		return inFlowHandlers;
	}
	public void setInFlowHandlers(ArrayList<HandlerBean> inFlowHandlers) {
		this.inFlowHandlers = inFlowHandlers;
	}
	public ArrayList<HandlerBean> getOutFlowHandlers() {
		return outFlowHandlers;
	}
	public void setOutFlowHandlers(ArrayList<HandlerBean> outFlowHandlers) {
		this.outFlowHandlers = outFlowHandlers;
	}
	public ArrayList<HandlerFactoryBean> getOutFlowHandlerFactoryBeans() {
		return outFlowHandlerFactoryBeans;
	}
	public void setOutFlowHandlerFactoryBeans(
			ArrayList<HandlerFactoryBean> outFlowHandlerFactoryBeans) {
		this.outFlowHandlerFactoryBeans = outFlowHandlerFactoryBeans;
	}
	public ModuleFactoryBean getModuleFactoryBean() {
		return moduleFactoryBean;
	}
	public void setModuleFactoryBean(ModuleFactoryBean moduleFactoryBean) {
		this.moduleFactoryBean = moduleFactoryBean;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public Object getModulebean() {
		return modulebean;
	}
	public void setModulebean(Object modulebean) {
		this.modulebean = modulebean;
	}
	public String getModuleDescription() {
		return moduleDescription;
	}
	public void setModuleDescription(String moduleDescription) {
		this.moduleDescription = moduleDescription;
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

}
