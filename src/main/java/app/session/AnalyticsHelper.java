/*
 * Tracks the user's current analytics session and decides when to start a new one. A lazily
 * created singleton loads any saved session when it is constructed. Activity starts and
 * notification clicks produce a traffic source that flows into updateSessionIfRequired. That
 * method either fills in the source of a just-started session, keeps the session, or batches
 * pending data and replaces the session with a newly persisted one. Each method fetches a shared
 * AnalyticsCore from ComplianceHolder and creates it under a class lock if it is absent. The two
 * event handlers return early when the core's state reports the SDK disabled.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.sdk.core.SdkConfig;
import app.compliance.TimeUtils;
import app.sdk.core.internal.sync.batch.BatchManager;
import app.compliance.sdk.core.logger.Logger;
import app.sdk.core.compliance.model.Session;
import app.sdk.core.compliance.model.TrafficSource;
import app.compliance.sdk.core.remoteconfig.SdkRemoteConfig;
import app.sdk.core.internal.storage.ComplianceHolder;
import app.sdk.core.compliance.storage.repository.AnalyticsCore;
import app.sdk.core.compliance.storage.repository.local.ConfigRepository;
import app.sdk.core.compliance.storage.repository.remote.ApiClient;
import app.sdk.core.compliance.storage.repository.remote.DataSource;
import app.sdk.core.compliance.utils.TimeFormat;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

public class AnalyticsHelper {


	/**
	 * Volatile so that the unlocked null check in getInstance sees a fully constructed helper
	 * published by another thread.
	 */
	public static volatile AnalyticsHelper instance;
	/**
	 * Held by updateSessionIfRequired and batchPreviousDataAndCreateNewSession; the second is
	 * entered while the first already holds the lock, which Java's reentrant monitors allow.
	 */
	public final Object lock = new Object();

	/**
	 * Context from the first getInstance call; resetSession uses it if it has to create the
	 * AnalyticsCore.
	 */
	public Context context;
	/**
	 * May be null; a null value makes the next updateSessionIfRequired start a new session.
	 */
	public Session currentSession;
	public TimeUtils timeUtils;
	/**
	 * Set once onActivityStart gets past its disabled check; every later call on this instance
	 * then returns immediately.
	 */
	public boolean appOpenHandled;
	public boolean appInForeground;

	public AnalyticsHelper(Context context) {
		this.context = context;
		SdkConfig config = SdkConfig.getConfig();
		AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
		if (analyticsCore == null) {
			// Double-checked creation: the field is read again under the class lock, so two
			// threads racing here do not both build an AnalyticsCore.
			synchronized (ComplianceHolder.class) {
				analyticsCore = ComplianceHolder.analyticsCore;
				if (analyticsCore == null) {
					analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()), new ConfigRepository(context, config),
							config);
				}
				ComplianceHolder.analyticsCore = analyticsCore;
			}
		}
		// Starts from whatever session the local repository returns, which may be null if none was
		// saved or resetSession cleared it.
		currentSession = analyticsCore.localRepository.loadSession();
		timeUtils = new TimeUtils();
	}

	/**
	 * Only the context from the first call reaches the constructor; contexts passed after instance
	 * is set are ignored.
	 */
	public static AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (AnalyticsHelper.class) {
				if (instance == null) {
					instance = new AnalyticsHelper(context);
				}
			}
		}
		return instance;
	}

	public void onActivityStart(Activity activity) {
		Logger.info("Core_AnalyticsHelper onActivityStart() : Will try to process traffic information.");
		if (currentSession != null) {
			Logger.info("Core_AnalyticsHelper onActivityStart() : Existing Session " + currentSession.toString());
		}
		Context context = activity.getApplicationContext();
		SdkConfig config = SdkConfig.getConfig();
		AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
		if (analyticsCore == null) {
			synchronized (ComplianceHolder.class) {
				analyticsCore = ComplianceHolder.analyticsCore;
				if (analyticsCore == null) {
					analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()), new ConfigRepository(context, config),
							config);
				}
				ComplianceHolder.analyticsCore = analyticsCore;
			}
		}

		if (!analyticsCore.getState().enabled) {
			Logger.info("Core_AnalyticsHelper onActivityStart() : SDK Disabled.");
			return;
		}
		if (appOpenHandled) {
			Logger.info("Core_AnalyticsHelper onActivityStart() : App Open already processed. Ignoring");
			return;
		}

		try {
			Logger.info("Core_AnalyticsHelper updateUserSessionIfRequired() : ");
			context = activity.getApplicationContext();
			TrafficParser parser = new TrafficParser();
			// Only these remote-configured keys are handed to the parser when reading the URI or
			// the extras.
			Set<String> validKeysSet = SdkRemoteConfig.getRemoteConfig().utmKeys;
			TrafficSource source = null;
			Intent intent = activity.getIntent();
			if (intent != null) {
				Uri uriData = intent.getData();
				Bundle extras = intent.getExtras();
				// Source precedence: a non-empty source from the intent's URI wins, then a
				// non-empty source from the extras, otherwise an empty TrafficSource. If the
				// intent itself is null, source stays null and is passed on as it is.
				if (uriData != null) {
					TrafficSource uriSource = parser.parseUri(uriData, validKeysSet);
					if (!TrafficSource.isEmpty(uriSource)) {
						source = uriSource;
					}
				}
				if (source == null && extras != null) {
					TrafficSource extraSource = parser.parseExtras(extras, validKeysSet);
					if (!TrafficSource.isEmpty(extraSource)) {
						source = extraSource;
					}
				}
				if (source == null) {
					source = new TrafficSource();
				}
			}
			Logger.info("Core_AnalyticsHelper updateUserSessionIfRequired() : Computed Source " + source);
			updateSessionIfRequired(context, source);
		} catch (Exception e) {
			Logger.error("Core_AnalyticsHelper onAppOpen() : Exception: ", e);
		}
		// Set after the try block, so an exception while parsing or updating still marks the app
		// open as handled and it is not attempted again.
		appOpenHandled = true;
	}

	/**
	 * Unlike onActivityStart, this path is not limited by appOpenHandled, so each click can start
	 * a new session when its source differs or the old session has expired.
	 */
	public void onNotificationClicked(Context context, TrafficSource source) {
		try {
			Logger.info("Core_AnalyticsHelper onNotificationClicked() : Source " + source);
			SdkConfig config = SdkConfig.getConfig();
			AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
			if (analyticsCore == null) {
				synchronized (ComplianceHolder.class) {
					analyticsCore = ComplianceHolder.analyticsCore;
					if (analyticsCore == null) {
						analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()),
								new ConfigRepository(context, config), config);
					}
					ComplianceHolder.analyticsCore = analyticsCore;
				}
			}

			if (!analyticsCore.getState().enabled) {
				Logger.info("Core_AnalyticsHelper onNotificationClicked() : SDK disabled");
				return;
			}
			updateSessionIfRequired(context, source);
		} catch (Exception e) {
			Logger.error("Core_AnalyticsHelper onNotificationClicked() : ", e);
		}
	}

	/**
	 * Clears the in-memory session before the stored one, so the next updateSessionIfRequired
	 * finds null and creates a new session.
	 */
	public void resetSession() {
		currentSession = null;
		SdkConfig config = SdkConfig.getConfig();
		AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
		if (analyticsCore == null) {
			synchronized (ComplianceHolder.class) {
				analyticsCore = ComplianceHolder.analyticsCore;
				if (analyticsCore == null) {
					analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()), new ConfigRepository(context, config),
							config);
				}
				ComplianceHolder.analyticsCore = analyticsCore;
			}
		}
		analyticsCore.localRepository.clearSession();
	}

	/**
	 * Builds a session with a random UUID as its id and one currentTimeMillis reading. That
	 * reading feeds both the formatted start time and the numeric constructor argument. The
	 * session is then stored in currentSession and persisted.
	 */
	public final Session createAndPersistNewSession(Context context, TrafficSource source) {
		long currentTime = System.currentTimeMillis();
		String sessionId = UUID.randomUUID().toString();
		Date date = new Date();
		date.setTime(currentTime);
		String startTime = TimeFormat.format(date);
		currentSession = new Session(sessionId, startTime, source, currentTime);
		Logger.info("Core_AnalyticsHelper createAndPersistNewSession() : New session: " + currentSession.toString());
		persistSession(context, currentSession);
		return currentSession;
	}

	/**
	 * A null session is ignored; otherwise it is saved through the shared core's local repository.
	 */
	public final void persistSession(Context context, Session storedSession) {
		if (storedSession != null) {
			SdkConfig config = SdkConfig.getConfig();
			AnalyticsCore analyticsCore = ComplianceHolder.analyticsCore;
			if (analyticsCore == null) {
				synchronized (ComplianceHolder.class) {
					analyticsCore = ComplianceHolder.analyticsCore;
					if (analyticsCore == null) {
						analyticsCore = new AnalyticsCore(new DataSource(new ApiClient()),
								new ConfigRepository(context, config), config);
					}
					ComplianceHolder.analyticsCore = analyticsCore;
				}
			}
			analyticsCore.localRepository.saveSession(storedSession);
		}
	}

	/**
	 * Decision order: no session gives a new one; a session still inside the dev timeout with an
	 * empty source takes newSource in place; an expired session gives a new one; a changed source
	 * gives a new one; otherwise the existing session is kept.
	 */
	public final void updateSessionIfRequired(Context context, TrafficSource newSource) {
		synchronized (lock) {
			Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : New source: " + newSource);

			if (currentSession == null) {
				Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : No saved session for user will create a new session.");
				batchPreviousDataAndCreateNewSession(context, newSource);
				return;
			}

			Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Current Session: " + currentSession);
			Session session = currentSession;
			// Elapsed time is truncated to whole seconds before the comparison, so 3999 ms counts
			// as 3 and still qualifies, while 4000 ms counts as 4 and does not.
			long currentTime = System.currentTimeMillis();
			// a session that started without a traffic source less than 3 seconds ago can still take one
			boolean lessThanDevTimeout = session != null && TrafficSource.isEmpty(session.source)
					&& (currentTime - TimeFormat.parse(session.startTime).getTime()) / 1000L <= 3L;
			if (lessThanDevTimeout) {
				Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Updating Traffic source.");
				currentSession.source = newSource;
				Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Updated session: " + currentSession);
				return;
			}
			Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Cannot update existing session, will create a new session if required.");
			// Expiry is checked only after the dev-timeout branch is ruled out, so a just-started
			// session without a source never reaches this test.
			boolean hasExpired = timeUtils.isBefore(currentSession.lastInteractionTime,
					SdkRemoteConfig.getRemoteConfig().sessionTimeout, System.currentTimeMillis());
			if (hasExpired) {
				Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Previous session has expired. Will create a new session");
				batchPreviousDataAndCreateNewSession(context, newSource);
				return;
			}
			TrafficSource currentSource = currentSession.source;
			// only a new non-empty source that differs from the current one counts as a change
			boolean sourceChanged;
			// For example, a stored campaign source and an empty new source give false, so opening
			// the app without parameters keeps the campaign session. An empty stored source and
			// any non-empty new one give true.
			if (TrafficSource.isEmpty(currentSource) && TrafficSource.isEmpty(newSource)) {
				sourceChanged = false;
			} else if (TrafficSource.isEmpty(currentSource)) {
				sourceChanged = true;
			} else if (TrafficSource.isEmpty(newSource)) {
				sourceChanged = false;
			} else {
				sourceChanged = !currentSource.equals(newSource);
			}
			// When nothing has changed, the method falls through and leaves currentSession as it
			// is.
			if (sourceChanged) {
				Logger.info("Core_AnalyticsHelper updateSessionIfRequired() : Source changed. will create a new session");
				batchPreviousDataAndCreateNewSession(context, newSource);
				return;
			}
		}
	}

	/**
	 * May be entered while updateSessionIfRequired already holds the lock. Pending data is batched
	 * first, and only then is the new session created and persisted, so each switch is preceded by
	 * a batch.
	 */
	public final void batchPreviousDataAndCreateNewSession(Context context, TrafficSource source) {
		synchronized (lock) {
			Logger.info("Core_AnalyticsHelper batchPreviousDataAndCreateNewSession() : Will try to batch data and create new session");
			BatchManager.getInstance().batch(context);
			createAndPersistNewSession(context, source);
		}
	}


}
