/*
 * Ties the server lifecycle to the servlet context: context start calls DTServer.startService and
 * context shutdown calls DTServer.stopService.
 */
package com.telsaria.datatrans.dtserver;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextListener implements ServletContextListener
{
	@Override
	public void contextInitialized(ServletContextEvent sce) 
	{
		DTServer.startService();
	}
	
	@Override
	public void contextDestroyed(ServletContextEvent sce) 
	{
		DTServer.stopService();
	}
}
