package com.ibm.isclite.indus.LogAndTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * This class has the properties like append status, size and count details of the logging configuration.
 */
public class ConfigurationDataBean 
{
	private static String CLASSNAME;
	private static Logger logger;
	
	static
	{			   
		// CLASSNAME must be set before the logger is created from it.
		CLASSNAME = ConfigurationDataBean.class.getName();
	    logger = Logger.getLogger(CLASSNAME);
	}
	
	public static String FORMNAME           = "CONFIGFORM";
	public static String LOGAPPEND        	= "LOGAPPEND";
	public static String TRACEAPPEND      = "TRACEAPPEND";
	public static String LOGCHECKED       	= "CHECKED";
	public static String TRACECHECKED     	= "CHECKED";
	public static String CHANGEDETAILS    = "CHANGEDETAILS";
	public static String MAXLOGFILESIZE   	= "MAXLOGFILESIZE";
	public static String MAXTRACEFILESIZE = "MAXTRACEFILESIZE";
	public static String MAXNUMLOGFILES   	= "MAXNUMLOGFILES";
	public static String MAXNUMTRACEFILES = "MAXNUMTRACEFILES";
	public static String LOGFORMATTER        = "LOGFORMATTER";
	public static String TRACEFORMATTER     = "TRACEFORMATTER";
	public static String OK               	= "OK";
	public static String RESET            	= "RESET";
	public static String CANCEL           	= "CANCEL";
	public static String PACKAGE          	= "PACKAGE";
	public static String ADD			   = "ADD";
	public static String TRACELEVEL       = "TRACELEVEL";
	public static String DEFINEDLEVEL     = "DEFINEDLEVEL";
	public static String REMOVE			   = "REMOVE";
	
	/**
	 * Retrieve the latest status of the checkboxes and form fields for the
	 * appendOnStartup properties defined in the logging.properties file.
	 */
	public boolean logAppend;
	public boolean traceAppend;
	
	/**
	 * Retrieve the status of the validation for the form fields for all the
	 * maxFileSizes defined in the logging.properties file.
	 */
	public String  maxLogFileSize;
	public boolean maxLogFileSizeValid=true;
	public String  maxTraceFileSize;
	public boolean maxTraceFileSizeValid=true;
	
	/**
	 * Retrieve the latest status of the validation for the form fields for all the
	 * maxNumFiles defined in the logging.properties file.
	 */
	
	public String  maxNumLogFiles;
	public boolean maxNumLogFilesValid=true;
	public String  maxNumTraceFiles;
	public boolean maxNumTraceFilesValid=true;
	
	/**
	 * Retrieve the latest status of the validation for the form fields for all the
	 * log and trace formatters defined in the logging.properties file.
	 */
	
	public String  logFormatter;
	public boolean logFormatterValid=true;
	public String  traceFormatter;
	public boolean traceFormatterValid=true;
	
	public ArrayList details = new ArrayList();

	private File propertiesFile;
	private Properties properties = new Properties();
	
	private static String LOG_APPEND    = "com.ibm.rcp.core.internal.logger.boot.RCPLogHandler.append";
	private static String LOG_SIZE      = "com.ibm.rcp.core.internal.logger.boot.RCPLogHandler.size"  ;
	private static String LOG_COUNT     = "com.ibm.rcp.core.internal.logger.boot.RCPLogHandler.count"   ;
	private static String LOG_FORMATTER = "com.ibm.rcp.core.internal.logger.boot.RCPLogHandler.formatter";
	
	private static String TRACE_APPEND    = "com.ibm.rcp.core.internal.logger.boot.RCPTraceHandler.append" ;
	private static String TRACE_SIZE      = "com.ibm.rcp.core.internal.logger.boot.RCPTraceHandler.size"   ;
	private static String TRACE_COUNT     = "com.ibm.rcp.core.internal.logger.boot.RCPTraceHandler.count"  ;
	private static String TRACE_FORMATTER = "com.ibm.rcp.core.internal.logger.boot.RCPTraceHandler.formatter";

	ConfigurationDataBean()
	{

		String methodName = "ConfigurationDataBean()";		
		if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
		
		String filespec = System.getProperty("com.ibm.rcp.core.logger.boot.config.file");
		
		File output = new File(filespec);
		// A relative path is resolved against the com.ibm.isclite.home directory.
		if(!output.isAbsolute())
		{
    		String home = System.getProperty("com.ibm.isclite.home");
    		output = new File(home,filespec);
    	}
		
		if(output.exists())
		{
			propertiesFile = output;
		}
		else
		{
			
			if(logger.isLoggable(Level.FINE)) logger.log(Level.FINE,"File "+ output.toString() + "does not exist.  Using default logging.properties file.");
			String home = System.getProperty("com.ibm.isclite.home");
			// Fallback used when the configured file does not exist, relative to the same home
			// directory.
			propertiesFile = new File(home,"/../../conf/logging.properties");
		}
		
		try
		{
		    // The canonical form keeps save's ".new" file next to the real file; on failure the
		    // uncanonical path is kept.
		    propertiesFile = propertiesFile.getCanonicalFile();
		}
		catch (Exception e)
		{
		    logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception while trying to find the canonical path to the logging properties file ("+propertiesFile.toString()+"): "+e.getMessage());   
		}

		load();

	}
	
	/**
	 * This method is to load the properties file
	 */
	public synchronized boolean load()
	{
        String methodName = "load";
        if(logger.isLoggable(Level.FINE)) logger.entering(CLASSNAME, methodName);

        details.clear();
 
        // Both collections are cleared first so keys deleted from the file do not survive a
        // reload. If reading fails, false is returned with both empty while the form fields keep
        // their earlier values.
        properties.clear();
         
        try
        {
        	try (FileInputStream fis = new FileInputStream( propertiesFile ))
        	{
        		properties.load(fis);
        	}
        }
        catch (Exception e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Cannot read the logging properties file ("+propertiesFile.toString()+"): "+e.toString());
            return false;
        }


		
		// details collects every entry whose value is one of the six level names in any case, e.g.
		// "com.foo.level=fine"; the other keys only fill the form fields.
		Enumeration eP = properties.propertyNames();
		while(eP.hasMoreElements())
		{
			String key = (String)eP.nextElement();
			String value = properties.getProperty(key);
			
			if(value.equalsIgnoreCase("SEVERE") ||
			   value.equalsIgnoreCase("WARNING") ||
			   value.equalsIgnoreCase("INFO") ||
			   value.equalsIgnoreCase("FINE") ||
			   value.equalsIgnoreCase("FINER") ||
		       value.equalsIgnoreCase("FINEST"))
				
			{
				details.add(key+"="+value);	
			}
			
            		if(key.equals(LOG_APPEND)) this.logAppend = (value.equalsIgnoreCase("true"));
            		if(key.equals(TRACE_APPEND)) this.traceAppend =(value.equalsIgnoreCase("true"));
            		if(key.equals(LOG_SIZE)) this.maxLogFileSize= value;
            		if(key.equals(TRACE_SIZE)) this.maxTraceFileSize= value;
            		if(key.equals(LOG_COUNT)) this.maxNumLogFiles= value;
            		if(key.equals(TRACE_COUNT)) this.maxNumTraceFiles= value;
            		if(key.equals(LOG_FORMATTER)) this.logFormatter= value;
            		if(key.equals(TRACE_FORMATTER)) this.traceFormatter= value;
        }
		
        if(logger.isLoggable(Level.FINE)) logger.exiting(CLASSNAME, methodName);

		return true;
		
	}
	
	/**
	 * This method is to save the properties values
	 * back into the logging properties file
	 */
	public synchronized void save()
	{
		String methodName = "save";
        if(logger.isLoggable(Level.FINE)) logger.entering(CLASSNAME, methodName);
		
		// Always written as the literal "true" or "false", whatever casing the file had.
		if(logAppend)
			properties.setProperty( LOG_APPEND, "true");
		else
			properties.setProperty( LOG_APPEND, "false");
		
		if(traceAppend)
			properties.setProperty( TRACE_APPEND, "true");
		else
			properties.setProperty( TRACE_APPEND, "false");
		

			
		// These six fields must be non-null here, because Properties rejects null values and the
		// exception would stop save before the file is touched.
		properties.setProperty( LOG_SIZE, maxLogFileSize);
        properties.setProperty( TRACE_SIZE, maxTraceFileSize);
        properties.setProperty( LOG_COUNT, maxNumLogFiles);
        properties.setProperty( TRACE_COUNT, maxNumTraceFiles);
        properties.setProperty( LOG_FORMATTER, logFormatter);
        properties.setProperty( TRACE_FORMATTER, traceFormatter);
		
		
		BufferedReader br = null;
		BufferedWriter bw = null;
		
		File output = null;
		
		String filespec;
		try
        {
            filespec = propertiesFile.getCanonicalPath();

        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception while trying to find the canonical path to the logging properties file ("+propertiesFile.toString()+"): "+e.getMessage());   
            filespec = propertiesFile.toString();
        }
        // The copy is written beside the canonical file as "<name>.new" and is only moved over the
        // original after both streams are closed.
        output = new File(filespec+".new");
        // The copy loop takes the keys it writes out of a copy, so the bean keeps all of its
        // properties for a later save.
        Properties unwritten = (Properties) properties.clone();
        
		try
		{
			br = new BufferedReader(new FileReader(propertiesFile));
			bw = new BufferedWriter(new FileWriter(output));

			String line = br.readLine();
			while(line != null)
			{
				String match = line.trim();
				
				if(match.startsWith("!") || match.startsWith("#") || match.length()==0)
				{
					// Comment and blank lines are kept, but lose their leading indentation.
					bw.write(match+"\n");
				}
				else
				{
					// The first token up to a space, colon, equals sign or tab is taken as the
					// key, as in the Properties format; the value text from the file is replaced
					// by the map's value.
					StringTokenizer st = new StringTokenizer(match," :=\t");
					if(st.hasMoreTokens())
					{
						String key = st.nextToken();
						String value = unwritten.getProperty(key);
						if(value !=null)
						{
							// Backslashes are escaped again, as the Properties format reads them.
							bw.write(key+"="+value.replace("\\", "\\\\")+"\n");
							// Each written key is removed from the copy, so whatever remains after
							// the copy loop is a key the file did not have yet, and it is appended
							// at the end.
							unwritten.remove(key);
						}
						else
						{
							// A key missing from the map is dropped from the new file, which is
							// how removeDetailedTraceLevel takes effect; its continuation lines
							// are skipped below as well.
							if(logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, methodName, "Property "+key+" has been removed.");
						}
					}
					
					// Skip the continuation lines of a multi-line property value
					while( match!=null && match.charAt(match.length()-1) == '\\' && match.charAt(match.length()-2) != '\\')
					{
						match = br.readLine();
						if(match!=null)
						{
							// A continuation line under two characters once trimmed becomes "..",
							// which does not end in a backslash, so the skipping loop stops there
							// instead of reading its second-to-last character.
							match = match.trim();
							if(match.length()<2) match="..";
						}
					}
				}

				line = br.readLine();
			}
			

			if(!unwritten.isEmpty())
			{
				bw.write("\n"+"# New Properties Added On: "+ (new Date()).toString()+"\n");
		    	
		    	Enumeration eP = unwritten.propertyNames();
		    	while(eP.hasMoreElements())
		           {
		                   String key = (String)eP.nextElement();
		                   String value = unwritten.getProperty(key);
		                   bw.write(key+"="+value.replace("\\", "\\\\")+"\n");       
		           }
			}
	           
			br.close();
			bw.close();
			
			propertiesFile.delete();
			output.renameTo(propertiesFile);

			// Reloads the java.util.logging configuration so changed levels and handler settings
			// take effect without a restart.
			LogManager.getLogManager().readConfiguration();

		}
		catch (Exception e)
		{
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Cannot save the logging properties file ("+propertiesFile.toString()+"): "+e.toString());
		}
		finally
		{
			// Closes both files on a failed copy too; closing them again after a good one does nothing.
			try { if(br != null) br.close(); if(bw != null) bw.close(); } catch (Exception e) { }
		}
	}	

	/**
	 * This method is to create detailed trace level
	 * @param packageName the name of the package to trace at detailed level
	 * @param level the trace level to append to package name
	 */
	public void addDetailedTraceLevel(String packageName, String level)
	{
		String methodName = "addDetailedTraceLevel";
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.entering( CLASSNAME, methodName);
		}
		
		if(packageName == null)
		{
			packageName="";
		}
		// Matching on the prefix "name.level=" finds the package's existing entry whatever its
		// level, so it is replaced rather than duplicated. A null name becomes "", giving the root
		// ".level" key.
		String str = packageName+".level=";
		
		java.util.Iterator iter = details.iterator();
		while (iter.hasNext())
		{
			String dt = ((String)iter.next());
			if (dt.indexOf(str) == 0)
			{
				// Updating keeps the entry at its position in details.
				updateDetailedTraceLevel(dt, packageName, level);
				return;
			}
		}
		
		

		properties.put(packageName+".level", level);
		details.add(packageName+".level="+level);
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.exiting( CLASSNAME, methodName);
		}
	}
	
	/**
	 * This method is to update detailed trace level
	 * @param oldDetailedTraceLevel the old detailed trace level to update
	 * @param updatedPackageName the name of the updated package
	 * @param updatedTraceValue the updated trace level
	 */
	public void updateDetailedTraceLevel(String oldDetailedTraceLevel, String updatedPackageName, String updatedTraceValue)
	{
		String methodName = "updateDetailedTraceLevel";
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.entering( CLASSNAME, methodName);
		}
		
		if(updatedPackageName == null)
		{
			updatedPackageName="";
		}
		
		// An entry not in details is ignored and properties stay unchanged.
		int i=details.indexOf(oldDetailedTraceLevel);
		
		if(i == -1)
		{
			return;
		}
		
		
		String[] tokens = oldDetailedTraceLevel.split("=");
		// The old key is removed before the new one is put, so renaming the package drops the old
		// key, while keeping the same package just overwrites it.
		properties.remove(tokens[0]);
		
		properties.put(updatedPackageName+".level", updatedTraceValue);
		details.set(i, updatedPackageName+".level="+updatedTraceValue);
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.exiting( CLASSNAME, methodName);
		}
	}
	
	
	/**
	 * This method for removing detailed trace level 
	 * @param detailedTraceLevel the detailed trace level to remove
	 */
	public void removeDetailedTraceLevel(String detailedTraceLevel)
	{
		String methodName = "removeDetailedTraceLevel";
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.entering( CLASSNAME, methodName);
		}
		
		details.remove(detailedTraceLevel);
		
		String[] tokens = detailedTraceLevel.split("=");
		// Text before the first "=" is the property key; removing it from the map makes save omit
		// that line.
		properties.remove(tokens[0]);
		
		if( logger.isLoggable( Level.FINE) ) 
		{
			logger.exiting( CLASSNAME, methodName);
		}
	}


}
