/*
 * Logs messages in up to three places. Every message goes to the Android log. Messages are also
 * appended to a per-day text file under external storage. For users whose names are on a fixed
 * list, the newest few short messages are shown in an on-screen panel. The shared instance opens
 * the day's file when it is created. init attaches the panel's layout and decides from the user
 * name whether display and file logging are enabled. reset detaches the views. write, guarded by
 * the instance's lock, updates the panel on the UI thread and rolls the file over when the day
 * changes.
 */
package com.torvavo.flashcards.content.utils;

import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * This class create the textView in screen for the simple logs.
 * Use this class for debug purposes in special users or any other way.
 * @see init method for the activation
 * @see write for the stuff added
 * Instances inactive is not needed to be linked with an @write transaction
 */
public class Logger
{		
	private static Logger instance;
	/**
	 * The on-screen panel shows at most this many messages.
	 */
	private int MAX_SIZE = 5;
	/**
	 * Starts true, so until setUser enables it, write only sends messages to the Android log.
	 */
	private boolean disabled = true;
	
	private Queue<TextView> list = new LinkedList();
	private Queue<String> listText = new LinkedList();
	
	private RelativeLayout container;
	private View hideButton;
	private TextView textView;
	
	private FileOutputStream file;
	private Date current;
		
	private static List<String> debugUsers = Arrays.asList(new String[] { "alpha", "alpha2", "alpha55", "bravo", "bravo1", "charlie", "charlie2" });
	
	
	public static boolean isDebugUser(String userName)
	{
		if (userName == null)
			return false;
		// Only the argument is lowercased, so the stored names must be lowercase to match.
		return debugUsers.contains(userName.toLowerCase());
	}
	
	public void setUser(String userName)
	{
		// Without a container from init, the enabled state stays unchanged.
		if (container == null)
			return;
		
		if (isDebugUser(userName))
		{
			container.setVisibility(View.VISIBLE);
			disabled = false;
		}
		else
		{
			container.setVisibility(View.GONE);
			disabled = true;
		}				
	}
	
	public static Logger getInstance()
	{
		if (instance == null)
			instance = new Logger();
		return instance;
	}
		
	private Logger()
	{		
		current = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		String date = dateFormat.format(current);
		
		try{
			File dir = new File(Environment.getExternalStorageDirectory()+"/Torvavo/log");
		    if (!dir.exists())
		        dir.mkdirs();
		    		    
		    // Opened in append mode, so later runs on the same day add to the same file. Any
		    // failure leaves file null.
		    file = new FileOutputStream(Environment.getExternalStorageDirectory()+"/Torvavo/log/log-"+date+".txt", true);		   
		} 
		catch (Exception e) 
		{
			file = null;
		}
	} 
				
	public static void init(RelativeLayout layout, String userName)
	{
		synchronized(getInstance())
		{
			getInstance().container = layout;
			// setUser runs after container is assigned; otherwise its null-container check would
			// return early.
			getInstance().setUser(userName);			
			getInstance().textView = (TextView) layout.findViewById(R.id.tv_screen_logger);
			
			getInstance().hideButton = layout.findViewById(R.id.btn_logger_hide);
			getInstance().hideButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try
					{
						if (getInstance().textView.getVisibility() == View.VISIBLE)
						{
							getInstance().textView.setVisibility(View.INVISIBLE);
							getInstance().container.setBackgroundColor(Color.TRANSPARENT);
						}
						else
						{
							getInstance().textView.setVisibility(View.VISIBLE);
							// Showing the text also gives the panel a semi-opaque white backdrop.
							// Hiding it makes the backdrop transparent.
							getInstance().container.setBackgroundColor(Color.argb(170, 255, 255, 255));
						}
					}
					catch(Exception e){}
				}
			});			
		}
	}
	
	public static void reset()
	{
		synchronized(getInstance())
		{
			getInstance().container = null;
			getInstance().textView = null;
		}
	}
		
	public synchronized void write(final String str, final String smallStr)
	{
		Log.d("LOGGER", str);
		if (disabled)
			return;
		
		if (container != null && textView != null)
		{
			// The views are updated via the container's post, on the thread that owns the views.
			// The runnable checks the views again because reset may have cleared them before it
			// runs.
			container.post(new Runnable()
			{	
				@Override				
				public void run()
				{
					synchronized(Logger.getInstance())
					{
						if (container == null || textView == null)
							return;
						
						if (listText.size() == MAX_SIZE)
							listText.poll();
						listText.add(smallStr);
							
						String t = "";
						// Builds the text newest first. After a, b and c are added, the panel
						// reads "c\nb\na\n". With five stored messages, adding a sixth drops the
						// oldest.
						for(int i = listText.size() - 1; i >= 0; i--)
						{
							t += listText.toArray()[i] + "\n";
						}
						textView.setText(t);						
					}					
				}
			});			
		}		
		
		if (file != null)
		{
			Date tempDate =  new Date();			
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		
			String date = dateFormat.format(current);
			String date2 = dateFormat.format(tempDate);
		
			// Both strings use the same day format, so they differ only when the calendar day has
			// changed since the current file was opened. In that case the old stream is closed and
			// a new file is opened for the new day.
			if(!date.contains(date2))
			{
				try{ file.close(); }
				catch (Exception e){ }
				try{ file = new FileOutputStream(Environment.getExternalStorageDirectory()+"/Torvavo/log/log-"+date2+".txt", true);}				
				catch (Exception e){ file = null; }
			
				current = tempDate;
			}
			
			dateFormat = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
			try {
				file.write((dateFormat.format(new Date())+": "+str+"\n").getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
			String date = dateFormat.format(new Date());
			// When no stream is open, this call only tries to open today's file, so later calls
			// can write to it.
			try{ file = new FileOutputStream(Environment.getExternalStorageDirectory()+"/Torvavo/log/log-"+date+".txt", true); }
			catch (Exception e){ file = null; }			
		}
	}	
	
	public void write(String str)
	{
		write(str, str);
	}
}
