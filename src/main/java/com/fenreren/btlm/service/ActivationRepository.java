package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

/**
 * <p>
 * Interface para gestionar el almacenamiento de las activaciones
 * </p>
 */
public interface ActivationRepository {

	/**
	 * Obtiene las activaciónes asociadas a un módulo y a una tienda
	 * 
	 * @param i ID del módulo de operación
	 * @param storeId ID de la tienda
	 * @return Listado de <code>Activation</code>
	 * @throws ServiceException <code>ServiceException</code>
	 */
	List<Activation> getActivations(int i, int storeId) throws ServiceException;

	/**
	 * <p>
	 * Deletes an activation, with its answers and their choices.
	 * </p>
	 * 
	 * @param activation
	 *            Activation to delete
	 * @throws ServiceException
	 */
	void deleteActivation(ActivationImpl activation) throws ServiceException;

	/**
	 * Marks the activation answered when the store has an implementation of it; declares no
	 * ServiceException.
	 */
	void markAnsweredIfImplemented(Activation activation, Store store);

	/**
	 * Comprueba si un <code>store</code> está o no activado para el <code>moduleId</code> especificado.
	 * 
	 * @param moduleId Identificador del <code>SurveyModule</code> 
	 * @param store Tienda a comprobar
	 * @return <code>true</code> si el módulo tiene una activación sobre el <code>store</code>, 
	 * 		   <code>false</code> en caso contrario. 
	 */
	public boolean areAllActivationsAnswered(int moduleId, Store store);

}
