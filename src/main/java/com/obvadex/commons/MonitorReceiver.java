/*
 * Handles each broadcast it receives, and only when online does it go on. It refreshes Umeng
 * online config, applies ad settings, may show a reminder after a silence period, and may send one
 * push notification. A push needs the do_push flag in the ad_ctrl parameter and enough time since
 * the last push, and loadRecentItems supplies entries from a local properties file that steer
 * which notification is chosen. Statistics are reported last, and any exception ends processing
 * silently.
 */
package com.obvadex.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.game.UMGameAgent;

import game.board.AdConfigurator;
import game.board.AppSettings;
import game.board.ConfigParser;
import game.board.Logger;
import game.board.NetworkUtil;
import game.board.PushMessage;
import game.board.PushSender;
import game.board.SilenceReminder;
import game.board.StatsReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {

    static boolean running = false;

    /**
     * Reads the cfg file under GameApplication.CONFIG, collecting every value and tracking the
     * largest key that parses as a long timestamp. If that newest time is in the future or more
     * than 60 seconds old, all entries are cleared, and the file is rewritten either way. For
     * example, a newest key 30 s old keeps all values, while with no numeric key max stays 0 and
     * everything is cleared. A missing file gives an empty list.
     */
    public List<String> loadRecentItems(Context context) {
        List<String> itemList = new ArrayList<String>();
        File configFile = new File(GameApplication.CONFIG + File.separator + "cfg");
        Properties properties = null;
        long max = 0;
        try {
        	if (configFile.exists()) {
                InputStream fis = new FileInputStream(configFile);
                properties = new Properties();
                properties.load(fis);
                fis.close();
        		Set<Object> set = properties.keySet();
        		if (set != null) {
        			Iterator<Object> it = set.iterator();
            		while(it.hasNext()) {
            			Object key = it.next();
            			try {
            				long time = Long.parseLong(key.toString());
            				max = max < time ? time : max;
            			} catch (Exception ex) {
            				
            			}
            			itemList.add(properties.getProperty(key.toString()));
            		}
        		}
        		long go = System.currentTimeMillis() - max;
        		if (go < 0 || go > 60000) {
        			properties.clear();
        			itemList.clear();
        		}
        		FileOutputStream fos = new FileOutputStream(configFile);
        		properties.save(fos, "");
        		fos.close();
        	}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return itemList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	try {
    		if(!NetworkUtil.isOnline(context)) {
    			Logger.log("NET_UN", "Receiver");
    			return;
    		}
    		
    		UMGameAgent.updateOnlineConfig(context);
    		
			GameApplication application = GameApplication.getInstance();
			long now = System.currentTimeMillis();
			long lastPushTime = application.getConfiguration().getLastPushTime();
			
			Map<String, String> items = ConfigParser.parse(UMGameAgent.getConfigParams(context, "ad_ctrl"));
			boolean doPush = true;
			// A missing do_push value turns pushes off; "true" or "on" in any case, or "1", turns
			// them on.
			String isDP = items.get("do_push");
			if (isDP != null) {
				doPush = "true".equalsIgnoreCase(isDP) 
						|| "on".equalsIgnoreCase(isDP)
						|| "1".equals(isDP);
			} else {
				doPush = false;
			}
			
	     	if (items != null && items.size() > 0) {
				if (items.get("ad_delay") != null) {
					String pushDelayString = items.get("ad_delay");
					try {
						// ad_delay is given in seconds and stored as milliseconds; an unparsable
						// value leaves the previous pushDelay in place.
						AppSettings.pushDelay = 1000 * Integer.parseInt(pushDelayString) ;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			
			AdConfigurator adConfigurator = new AdConfigurator(context);
	    	adConfigurator.apply();
	    	
	    	/*****************判断沉默时间*************************************/
	    	Map<String, String> silence = ConfigParser.parse(UMGameAgent.getConfigParams(context, "silence_done"));
			// The silence length defaults to 10 days; slen_day overrides it in days, so for
			// example 3 gives 259,200,000 ms.
			long len = 10*24*3600*1000L;
			if (silence.get("slen_day") != null) {
				String param = silence.get("slen_day");
				try {
					len = (Integer.parseInt(param)) * 24 * 3600 * 1000L;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			long time = BaseApplication.getInstance().getConfiguration().getSilenceStartTime();
			// A start time of -1 means none has been recorded, so one is initialized and no
			// reminder shows on this pass. Otherwise the reminder shows once the period has
			// passed, unless push is missing or "0".
			if(time!=-1){
				if(System.currentTimeMillis()-time>len){
					if(silence.get("push")!=null&&!silence.get("push").equalsIgnoreCase("0"))
						new SilenceReminder(context).show();
				}
				
			}else{
				BaseApplication.getInstance().getConfiguration().initSilenceTime();
			}
			/*****************判断沉默时间END*************************************/
			if (doPush) {
				// A lastPushTime of 0 or less blocks pushing altogether, as does a last push less
				// than pushDelay ago.
				if (lastPushTime > 0 && now - lastPushTime > AppSettings.pushDelay) {
					List<String> recent = loadRecentItems(context);
					PushMessage message = null;
					if (recent != null && recent.size() > 0) {
						message = application.currentNotification(recent);
					} else {
						message = application.currentNotification();
					}
					if (message != null) {
						new PushSender(application).send(message);
					} else {
						Logger.log("DP_FILTER", "Receiver");
					}
					
				} else {
					Logger.log("DP_DELAY", "Receiver");
				}
				
			} else {
				Logger.log("DP_OFF", "Receiver");
			}
			
			StatsReporter.report(context);
    		
    	} catch (Exception ex) {
    	}
    }
}
