/*
 * Connects an app to a bound location service through Messengers. The constructor binds the
 * service with a ServiceLink and sets up a single-thread executor and a handler on a looper.
 * locateVia may first deliver a cached location, then queue a task that polls the volatile
 * connected flag and sends the options (message 7) followed by a start request (message 2).
 * Replies arrive on ClientHandler, which converts coordinates, calls the location, scene and
 * geofence listeners, and sends a stop (message 6) after a single-shot result. destroy sends the
 * stop, unbinds, clears pending handler messages and shuts the executor down.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.wayz.location.WzGeoFenceEventListener;
import com.wayz.location.WzGeoFenceEventType;
import com.wayz.location.WzLocation;
import com.wayz.location.WzLocationListener;
import com.wayz.location.WzSceneListener;
import com.wayz.location.WzService;
import com.wayz.location.toolkit.model.LocationResult;

import stats.AgentInit;
import stats.StatsAgent;

import util.AppCache;
import util.AppKeys;
import util.CoordConverter;
import util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocationClient {

	/**
	 * Not assigned in this class; while it is null, sendMessage drops every message.
	 */
	public Messenger serviceMessenger;
	public Messenger replyMessenger;
	public ClientHandler handler;
	public ThreadPoolExecutor executor;
	public Context context;
	public ClientOptions options;
	public WzLocationListener locationListener;
	public WzSceneListener sceneListener;
	public WzGeoFenceEventListener geoFenceListener;
	/**
	 * Scenes last entered; updateScene compares new scenes with these by name only.
	 */
	public Poi mainScene;
	public Poi subScene;
	public boolean locateOnce = false;
	/**
	 * Read on the executor thread by waitForConnection, so it is volatile to make writes from
	 * other threads visible there.
	 */
	public volatile boolean connected = false;
	/**
	 * This is the same object given to the listener, which is converted in place, so it holds the
	 * converted coordinates.
	 */
	public WzLocation lastLocation;
	public StatsAgent statsAgent;

	public LocationClient(Context context) {
		// Replies are delivered on the calling thread's looper.
		this(context, Looper.myLooper());
	}

	public LocationClient(Context context, ClientOptions options) {
		this(context);
		// A null argument keeps the default options created by the looper constructor.
		if (options != null) {
			this.options = options;
		}
	}
    
    public LocationClient(Context context, Looper looper) {
		if(context == null) {
			throw new IllegalStateException("传入了空context");
		}
    	try {
			// One worker thread with a queue of 10; with DiscardPolicy, tasks beyond one running
			// and ten waiting are dropped silently. The keep-alive does not apply here because
			// there are no threads beyond the core size.
			executor = new ThreadPoolExecutor(1, 1, 10000, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardPolicy());
			handler = new ClientHandler(this, looper == null ? Looper.myLooper() : looper);
			replyMessenger = new Messenger(handler);
			Intent intent = new Intent(context, WzService.class);
    		// destroy unbinds through the application context as well, so both calls use the same
    		// context.
    		context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    		new AgentInit(context).start(context);
    		// context is assigned only after binding succeeds; if anything earlier throws, it
    		// stays null and ensureContext later reports error 1005.
    		this.context = context;
			this.options = new ClientOptions();

			statsAgent = StatsAgent.getInstance();
			statsAgent.setMode(2);
			statsAgent.init(context);
		} catch(Throwable e) {
    		Log.e("WzLocationClient", Log.getStackTraceString(e));
    	}
    }
    
    /**
     * Field initializers run before the constructor body, so this is already non-null when
     * bindService receives it.
     */
    public final ServiceConnection serviceConnection = new ServiceLink(this);

	/**
	 * replyTo makes the service's answers arrive at the handler, and the Bundle travels in obj.
	 */
	public final Message buildMessage(int msgId, Bundle bundle) {
		Message message = Message.obtain();
		message.what = msgId;
		message.replyTo = replyMessenger;
		message.obj = bundle;
		return message;
	}

	/**
	 * Messages are dropped without notice when there is no service messenger or when sending
	 * throws.
	 */
	public final void sendMessage(Message message) {
		try {
			if(serviceMessenger != null) {
				serviceMessenger.send(message);
			}
		} catch(Throwable e) {
		}
	}

	/**
	 * The cached result is delivered only when a listener is set, fast location is on, and at
	 * least one of position, scenario or address is wanted. The app-key value is tried first and
	 * the last stored location second. Either one is tagged "cache", converted, and passed to the
	 * listener synchronously, before the real request is even queued.
	 */
	public final void locateVia(WzLocationListener listener) {
		locationListener = listener;
		try {
			if (locationListener != null
					&& options.isFastLocation()
					&& (options.isNeedPosition() || options.isNeedScenario() || options.isNeedAddress())) {
				LocationResult cacheLoc = AppCache.readAppValue(context, "com.wayz.location.appkey");
				if(cacheLoc == null) {
					cacheLoc = AppCache.readLastLocation(context);
					if(cacheLoc != null) {
						cacheLoc.source = "cache";
						WzLocation location = new WzLocation(cacheLoc);
						convertCoordinates(location);

						locationListener.onLocationReceived(location);
					}
				} else {
					cacheLoc.source = "cache";
					WzLocation location = new WzLocation(cacheLoc);
					convertCoordinates(location);

					locationListener.onLocationReceived(location);
				}
			}

			// Exceptions are caught and logged here, including the missing-appkey
			// IllegalStateException, so callers of locateVia never see them; a direct call to
			// checkAppKeyAndStart does throw.
			checkAppKeyAndStart();
		} catch (Throwable e) {
			LogUtil.log("WzLocationClient", Log.getStackTraceString(e));
		}
	}



    public void requestSingleLocation(WzLocationListener listener) {
    	try {
			// The flag is set before starting; the handler clears it on the first location update.
			locateOnce = true;
			locateVia(listener);
		} catch(Throwable e) {}
    }

	public final void checkAppKeyAndStart() {
		if (!ensureContext()) {
			return;
		}
		String appkey = AppKeys.getAppKey(context);
		// An empty app key is reported to the listener as error 1008 and then thrown.
		if (TextUtils.isEmpty(appkey)) {
			Log.e("WzLocationClient", "ERROR: 请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目");
			if (locationListener != null) {
				locationListener.onLocationError(new LocationError(1008));
			}
			throw new IllegalStateException("请先在AndroidManifest.xml中配置appkey，详细配置方法参考开发者文档或sample项目");
		} else {
			// The wait runs on the executor so the caller is not blocked. Because the executor has
			// a single worker, queued starts run one after another in order.
			executor.execute(new Runnable() {

				@Override
				public void run() {
					// This returns either after the connection is made or after about 10 seconds;
					// in the second case the two sends below are dropped by sendMessage.
					waitForConnection();
					// send the options, then start locating
					sendMessage(buildMessage(7, getOptionsBundle()));
					sendMessage(buildMessage(2, null));
				}
			});
		}
	}

	public final boolean ensureContext() {
		if (context == null) {
			if (locationListener != null) {
				locationListener.onLocationError(new LocationError(1005));
			}
			return false;
		}

		return true;
	}


	/**
	 * Recreates the defaults if options is null, for example after the constructor failed partway.
	 */
	public final Bundle getOptionsBundle() {
		if (options == null) {
			options = new ClientOptions();
		}

		return options.toBundle();
	}
    
    public final void waitForConnection() {
    	// 20 polls at 500 ms caps the wait at about 10 seconds. An interrupt, such as the one from
    	// destroy's shutdownNow, only cuts one sleep short and still counts as one poll.
    	int waitCount = 20;
		while(!connected && waitCount > 0) {
			--waitCount;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {}
		}
    }

	public void destroy() {
		try {
			// stop locating
			sendMessage(buildMessage(6, null));

			// unbind from server
			if(context != null) {
				try {
					context.getApplicationContext().unbindService(serviceConnection);
				} catch(Throwable e) {}
				this.connected = false;
			}

			if(handler != null) {
				// Clearing the handler means replies already queued are never delivered to the
				// listeners.
				handler.removeCallbacksAndMessages(null);
			}

			if(executor != null) {
				executor.shutdownNow();
			}

			// If statsAgent is null because the constructor failed, the exception is swallowed by
			// the outer catch.
			statsAgent.release();
		} catch(Throwable e) {}
	}

	public final void convertCoordinates(WzLocation location) {
		// Only "bd09" and "wgs84" change the location; any other type leaves the coordinates as
		// received.
		if (options.getCoordinateType().equals("bd09")) {
			Double[] coords = CoordConverter.convertToBd09(location.getLongitude(), location.getLatitude());
			location.setLongitude(coords[0]);
			location.setLatitude(coords[1]);
		} else if (options.getCoordinateType().equals("wgs84")) {
			// The service gives GCJ-02: taking off the WGS-84 to GCJ-02 shift there goes back to WGS-84.
			Double[] coords = CoordConverter.convertFromWgs84(location.getLongitude(), location.getLatitude());
			// For example, a longitude of 116.400 that convertFromWgs84 maps to 116.406 becomes 2
			// × 116.400 − 116.406 = 116.394.
			location.setLongitude(2 * location.getLongitude() - coords[0]);
			location.setLatitude(2 * location.getLatitude() - coords[1]);
		}
	}

    
    /**
     * Turns successive scene reports into enter and leave callbacks, and runs only when a scene
     * listener is set. A sub scene reported without a main scene changes nothing. When no main
     * scene is reported, the current sub scene is left first and then the main scene, so leave
     * events run innermost first. Exceptions are logged, not rethrown.
     */
    public final void updateScene(WzLocation wzLocation, Poi newMainScene, Poi newSubScene) {
    	try {
	    	if (sceneListener != null) {
	        	if(newSubScene != null) {
	        		if(newMainScene != null ) {	// 有大小场景
                    //如果大场景为空则设置
                    if (mainScene == null) {
                        mainScene = newMainScene;
                        sceneListener.onEnter(wzLocation, newMainScene, null);
                    }
                    // 如果大场景变化，则返回NULL，然后进入新大场景
                    else if (!mainScene.getName().equals(newMainScene.getName())) {
                        // An old main scene with an empty name is replaced without leave events;
                        // its sub scene is kept and is compared with the new sub scene below.
                        if (mainScene.getName().length() > 0) {
                            if (subScene != null) {
                                sceneListener.onLeave(wzLocation, subScene);
                                subScene = null;
                            }
                            sceneListener.onLeave(wzLocation, mainScene);
                        }

                        mainScene = newMainScene;
                        sceneListener.onEnter(wzLocation, mainScene, null);
                    }
                        // 需要返回子场景
                        if (subScene != null) {
                            // 如果子场景变化，发生离开子子场景事件，后进入新子场景
                            if (!newSubScene.getName().equals(subScene.getName())) {
                                sceneListener.onLeave(wzLocation, subScene);
                                subScene = newSubScene;
                                // The enter event for a sub scene always carries the current main
                                // scene alongside it.
                                sceneListener.onEnter(wzLocation, mainScene, subScene);
                            }
                        }
                        // 还未进入过子场景，进入新子场景
                        else {
                            subScene = newSubScene;
                            sceneListener.onEnter(wzLocation, mainScene, subScene);
                        }
	        		}
	            }
	        	// 只有大场景
	        	else if(newMainScene !=null) {
	        		// 已经在大场景中
	        		if(mainScene != null) {
	        			// 判断是否切换到新大场景中
	        			if (!newMainScene.getName().equals(mainScene.getName())) {
	        				// 先判断是否在子场景中，如果在子场景中，就要发出并所有子场景离开事件
	        				if (subScene != null) {
		        				sceneListener.onLeave(wzLocation, subScene);
		        				subScene = null;
		        			}
		        			// 发出对当前场景离开事件
		        			sceneListener.onLeave(wzLocation, mainScene);

	        				// subScene is null at this point, so the enter event below reports the
	        				// main scene alone.
	        				mainScene = newMainScene;
	        				// 发出进入新大场景事件
			        		sceneListener.onEnter(wzLocation, mainScene, subScene);
	        			}

	        			// 如果当前在子场景中，并子场景已失效，发出子场景离开事件
	        			if (subScene != null) {
	        				sceneListener.onLeave(wzLocation, subScene);
	        				subScene = null;
	        			}
			        } else {
		        		// 如果未进入过大场景,则发出进入大场景事件
	        			mainScene = newMainScene;
	        			sceneListener.onEnter(wzLocation, mainScene, subScene);
		        	}
	        	} else { // 大场景为空，场景失效

					if(subScene != null) {
		        		sceneListener.onLeave(wzLocation, subScene);
		        		subScene = null;
		        	}
		        	if(mainScene != null) {
		        		sceneListener.onLeave(wzLocation, mainScene);
		    			mainScene = null;
		        	}
	    		}
	    	}
    	}
		catch (Exception e)
		{
			LogUtil.log("WzException", Log.getStackTraceString(e));
		}
    }

	/**
	 * Holds the client only through a weak reference, so pending messages do not keep it
	 * reachable; once it has been collected, messages are ignored.
	 */
	public static final class ClientHandler extends Handler {
		public WeakReference<LocationClient> clientRef;

		public ClientHandler(LocationClient client, Looper looper) {
			super(looper);
			this.clientRef = new WeakReference<LocationClient>(client);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				if(clientRef == null) {
					return;
				}

				LocationClient client = clientRef.get();
				if(client == null) {
					return;
				}

				Object obj = msg.obj;
				// Only messages whose obj is a Bundle are handled; all others, including those
				// with no payload, are dropped.
				if(!(obj instanceof Bundle)) {
					return;
				}

				Bundle bundle = (Bundle) obj;
				switch(msg.what) {
					case 5: // location error
						int errCode = bundle.getInt("BUNDLE_ERROR");
						// Service code 404 is reported as 1010; every other code is passed through
						// unchanged.
						if(errCode == 404) {
							client.locationListener.onLocationError(new LocationError(1010));
						} else {
							client.locationListener.onLocationError(new LocationError(errCode));
						}
						break;
					case 4: // location update
						// Conversion happens only inside the branch below, so with no location
						// listener the scene callbacks receive the location exactly as it was
						// sent.
						WzLocation location = new WzLocation(bundle);
						if(client.locationListener != null) {
							client.lastLocation = location;
							client.convertCoordinates(location);
							client.locationListener.onLocationReceived(location);
						}

						if(client.sceneListener != null) {
							client.updateScene(location, location.getMainScene(), location.getSubScene());
						}

						// The stop goes out after the first update, so updates that arrive before
						// the service stops still reach the listeners.
						if(client.locateOnce) {
							client.locateOnce = false;
							client.sendMessage(client.buildMessage(6, null));
						}

						break;
					case 15: // geofence created
						if(client.geoFenceListener != null) {
							String fenceId = bundle.getString("BUNDLE_ADDFENCE_FENCEID");
							GeoFenceEvent event = new GeoFenceEvent();
							event.setEventType(WzGeoFenceEventType.CREATED);
							event.setFenceId(fenceId);
							client.geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
						}
						break;
					case 17: // geofence events
						// Fence events are forwarded only when the service mode is 2; otherwise
						// they are discarded.
						if(client.geoFenceListener != null && client.options.getServiceMode() == 2) {
							List<GeoFenceEvent> events = GeoFenceEvent.parseList(bundle);
							client.geoFenceListener.onGeoFenceEventReceived(events);
						}
						break;
					case 16: // geofence creation failed
						String errMsg = bundle.getString("ERROR");
						if(client.geoFenceListener != null) {
							GeoFenceEvent event = new GeoFenceEvent();
							event.setEventType(WzGeoFenceEventType.CREATE_ERR);
							event.setErrorMessage(errMsg);
							client.geoFenceListener.onGeoFenceEventReceived(Arrays.asList(event));
						}
						break;
					default:
						break;
				}
			} catch(Exception e) {
				LogUtil.log("WzException", "WzLocationClient:" + Log.getStackTraceString(e));
			}
		}

	}
}
