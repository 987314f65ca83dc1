package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationStoreDao;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.enu.CheckInValidationErrorEnum;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Date;
import java.util.List;

/**
 * Service over check-in rows keyed by store_id. Every DaoException is logged and rethrown as
 * ServiceException.
 */
public class CheckInServiceImpl implements CheckInService {

	@Inject
	private CheckInDao checkInDao;
	@Inject
	private StoreDao storeDao;
	@Inject
	private DateProviderHolder dateProviderHolder;
	@Inject
	private ActivationStoreDao activationStoreDao;

	private Date currentDate() {
		return dateProviderHolder.getDateProvider().getDate();
	}

	@Override
	public void saveCheckIn(CheckIn obj) throws ServiceException {
		try {
			// Keeps at most one check-in per store. If any row already exists, the new check-in is
			// only logged and dropped, and the stored row keeps its original time.
			CheckIn checkIn = checkInDao.findFirstByField("store_id", obj.getStoreId());

			if (checkIn == null) {
				// The time comes from the injected date provider, not the system clock, and
				// replaces any dateTime the caller set on obj.
				Date date = currentDate();
				Logger.logInfo(CheckInServiceImpl.class.getName(), "persist - currentTime: %s", date);
				obj.setDateTime(DateUtils.toMillisString(date));
				checkInDao.create(obj);
			} else {
				Logger.logInfo(
						CheckInServiceImpl.class.getName(),
						"persist - Already existent check-in for storeId: %s, existent: %b, persisting not executed for check-in: %s",
						obj.getStoreId(), checkIn, obj);
			}
		} catch (DaoException e) {
			Logger.logError(CheckInServiceImpl.class.getName(), "persist", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public CheckIn getCheckIn(int storeId) throws ServiceException {
		try {
			return checkInDao.findFirstByField("store_id", storeId);
		} catch (DaoException e) {
			Logger.logError(CheckInServiceImpl.class.getName(), "findByStoreId", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isCheckedIn(int storeId) throws ServiceException {
		// True when at least one check-in row exists for the store.
		return getCheckIn(storeId) != null;
	}

	@Override
	public CheckInValidationErrorEnum validateCheckIn(int storeId) throws ServiceException {
		try {
			if (!this.storeDao.findOtherOpenVisits(storeId).isEmpty()) {
				return CheckInValidationErrorEnum.CHECKIN_WITHOUT_CHECKOUT;
			}
			return null;
		} catch (Exception e) {
			Logger.logError(CheckInServiceImpl.class.getName(), "validateStoreForCheckin", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public void deleteCheckIn(String storeId) throws ServiceException {
		try {
			List<CheckIn> listChecks = checkInDao.findByField("store_id", storeId);
			// Deletes every row for the store, not only the first. An empty list deletes nothing.
			for (CheckIn checkIn : listChecks) {
				checkInDao.delete(checkIn);
			}
		} catch (DaoException e) {
			Logger.logError(CheckInServiceImpl.class.getName(), "deleteCheckInByStore", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean hasActivationsForStore(String storeId) throws ServiceException {
		boolean hasActivation = false;

		try {
			// True when at least one activation-store row has this store id.
			hasActivation = activationStoreDao.findByField("store_id", storeId).size() == 0  ? false: true;

		} catch (DaoException e) {
			Logger.logError(CheckInServiceImpl.class.getName(), "checkIfHasActivation", e);
			throw new ServiceException(e);
		}

		return hasActivation;

	}

}
