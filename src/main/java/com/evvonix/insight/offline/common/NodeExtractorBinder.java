/*
 * Connects form controls to a model object by reading each control's target path through
 * ObjectGenerator and passing the value to the control's setData. Controls are gathered by walking
 * ICustomPane trees recursively and filtering on each control's root type. The gathered list can
 * then be given a root model with setRootToNodeList and bound in one pass. Only bindable controls
 * are bound in bulk, and missing intermediate objects along a path get created in the model as a
 * side effect of the lookup.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.ui.ICustomControl;
import com.evvonix.insight.offline.ui.ICustomPane;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeExtractorBinder {
	private static final Logger LOGGER = LoggerFactory.getLogger(NodeExtractorBinder.class);

	public NodeExtractorBinder() {
	}

	/**
	 * Binds one control without checking isBindable, so the caller decides whether the control
	 * should be bound at all.
	 */
	public void bindControlToModel(ICustomControl node, Object modelObject) throws ObjectGeneratorException {

		Object value = ObjectGenerator.getObjectFromPath(modelObject, node.getTarget());
		node.setData(value);

	};


	/**
	 * Binds given view to the model. This method implicitly finds the controls inside the view and binds control to model path by
	 * invoking setData on every node. This method is not aware of the sub root path as it directly works with given view as root.
	 * <p>
	 * <b>Note:</b> This method is inefficient to the reason of traversing view elements recursively and binding all of them with
	 * every call. It is targeted to uses as demand basis. If you wish to use it repeatedly use populateNodeList along with
	 * bindControlToModel, which way it is efficient and optimized
	 * <p>
	 *
	 * @param root
	 * @param modelObject
	 * @throws ObjectGeneratorException
	 */
	public void bindViewToModel(ICustomPane root, Object modelObject) throws ObjectGeneratorException {

		LOGGER.debug("Inside model extractor binding utility...");

		ObservableList<Node> populatedNodeList = FXCollections.observableArrayList();

		/* populate the controls under root that have no root type */
		populateNodeList(root, populatedNodeList);

		bindNodesTo(modelObject, populatedNodeList);
	}

	/**
	 * Nodes that are not controls, and controls whose isBindable is false, are skipped. The first
	 * failing path aborts the loop and leaves the remaining controls unbound.
	 */
	private void bindNodesTo(Object modelObject, ObservableList<Node> localNodeList) throws ObjectGeneratorException {
		LOGGER.debug("Binding Nodes with model...");

		for (Node node : localNodeList) {
			if (node instanceof ICustomControl && (((ICustomControl) node).isBindable())) {
				Object value = ObjectGenerator.getObjectFromPath(modelObject, ((ICustomControl) node).getTarget());
				((ICustomControl) node).setData(value);
			}
		}
	}

	/**
	 * Populates nodes that are of type ICustomControl and have no root type into given nodeList. View is expected as root which is
	 * of type ICustomPane.
	 *
	 * @param root
	 * @param nodeList
	 */
	public void populateNodeList(ICustomPane root, ObservableList<Node> nodeList) {
		LOGGER.debug("Populating Nodes from root to nodeList...");
		populateNodeList(root, nodeList, null);
	}

	/**
	 * Populates nodes that are of type rootType into given nodeList. View is expected as root which is of type ICustomPane. This
	 * method collects nodes under the modelRootType specified by rootType
	 *
	 * @param root
	 * @param nodeList
	 * @param rootType
	 */
	public void populateNodeList(ICustomPane root, ObservableList<Node> nodeList, String rootType) {

		LOGGER.debug("Populating Nodes from root to nodeList...");

		// Nested panes are only descended into and never added, so the list ends up holding
		// controls alone, in depth-first order.
		ObservableList<Node> childNodeList = root.getChildren(root);
		for (Node node : childNodeList) {
			if (node instanceof ICustomPane) {
				populateNodeList((ICustomPane) node, nodeList, rootType);
			} else if (node instanceof ICustomControl) {
				ICustomControl control = (ICustomControl) node;

				// A null rootType selects controls whose own root type is null. Otherwise the
				// match uses equals, so a control with a null root type is never picked when a
				// rootType is given.
				if (rootType == null) {
					if (null == control.getRootType()) {
						nodeList.add(node);
					}
				} else if (rootType.equals(control.getRootType())) {
					nodeList.add(node);

				}
			}
		}
	}

	/**
	 * The log line calls getClass on modelObject, so a null model fails here before any node is
	 * touched.
	 */
	public void setRootToNodeList(ObservableList<Node> nodeList, Object modelObject) {
		LOGGER.debug("Setting root of type {} to nodeList...", modelObject.getClass());
		setRootToNodeList(nodeList, modelObject, false);
	}

	/**
	 * Sets modelObject as root to all the valid nodes in nodeList and invokes bind method if bindViewToModel is true. <b>Note:</b> This
	 * method can be used to bind a collection of controls to model as they are directly binding to model and they are not aware of a
	 * view as a whole, one simple case is subrooting two or more controls to different roots and then passing those collection of
	 * controls to this method with bindViewToModel set to true make each control to be bound to the model individually.
	 *
	 * @param nodeList
	 * @param modelObject
	 * @param bindViewToModel
	 */
	public void setRootToNodeList(ObservableList<Node> nodeList, Object modelObject, boolean bindViewToModel) {
		// Roots are assigned to every bindable control before any binding starts, so a binding
		// failure still leaves all roots set.
		for (Node node : nodeList) {
			/* only pick the valid nodes */
			if (node instanceof ICustomControl && ((ICustomControl) node).isBindable()) {
				ICustomControl customNode = (ICustomControl) node;
				customNode.setRoot(modelObject);
			}
		}

		if (bindViewToModel) {
			try {
				bindNodesTo(modelObject, nodeList);
			} catch (ObjectGeneratorException e) {
				// The rewrapped exception keeps the message and the original cause but drops the
				// caught exception itself.
				throw new ObjectGeneratorException(e.getMessage(), e.getCause());
			}
		}
	}

}
