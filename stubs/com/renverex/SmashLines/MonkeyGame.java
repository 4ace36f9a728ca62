// Stand-in for the host program that runs a Monkey app on a device: a desktop window.
// It starts the game (bb_.bbMain), calls the app's callbacks at its update rate, draws the
// graphics back buffer, feeds mouse and keys to bb_input, and suspends, resumes and quits the app.
package com.renverex.SmashLines;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class MonkeyGame extends JPanel{
	public static void main(String[] t_args){
		if(t_args.length>=2){
			bb_graphics.bb_graphics__width=Integer.parseInt(t_args[0]);
			bb_graphics.bb_graphics__height=Integer.parseInt(t_args[1]);
		}
		bb_.bbMain();
		SwingUtilities.invokeLater(MonkeyGame::m_Open);
	}
	static int m_Open(){
		MonkeyGame t_view=new MonkeyGame();
		JFrame t_frame=new JFrame("MonkeyGame");
		t_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		t_frame.add(t_view);
		t_frame.pack();
		t_frame.setResizable(true);
		t_frame.setLocationRelativeTo(null);
		t_frame.setVisible(true);
		t_view.requestFocusInWindow();
		t_frame.addWindowListener(new WindowAdapter(){
			public void windowIconified(WindowEvent t_e){
				m_Call(()->bb_app.bb_app__app.m_OnSuspend());
			}
			public void windowDeiconified(WindowEvent t_e){
				m_Call(()->bb_app.bb_app__app.m_OnResume());
			}
			public void windowClosing(WindowEvent t_e){
				m_Quit();
			}
		});
		m_Call(()->bb_app.bb_app__app.m_OnCreate());
		Timer t_timer=new Timer(1000/60,null);
		t_timer.addActionListener(t_e->{
			bb_input.bb_input_BeginUpdate();
			m_Call(()->bb_app.bb_app__app.m_OnUpdate());
			m_Call(()->bb_app.bb_app__app.m_OnRender());
			t_view.repaint();
			t_timer.setDelay(1000/Math.max(1,bb_app.bb_app__updateRate));
		});
		t_timer.start();
		return 0;
	}
	MonkeyGame(){
		setPreferredSize(new Dimension(bb_graphics.bb_graphics__width,bb_graphics.bb_graphics__height));
		setFocusable(true);
		addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent t_e){
				bb_graphics.bb_graphics__width=Math.max(1,getWidth());
				bb_graphics.bb_graphics__height=Math.max(1,getHeight());
			}
		});
		MouseAdapter t_mouse=new MouseAdapter(){
			public void mousePressed(MouseEvent t_e){
				bb_input.bb_input_SetMouse(t_e.getX(),t_e.getY(),1);
			}
			public void mouseReleased(MouseEvent t_e){
				bb_input.bb_input_SetMouse(t_e.getX(),t_e.getY(),0);
			}
			public void mouseDragged(MouseEvent t_e){
				bb_input.bb_input_SetMouse(t_e.getX(),t_e.getY(),1);
			}
			public void mouseMoved(MouseEvent t_e){
				bb_input.bb_input_SetMouse(t_e.getX(),t_e.getY(),0);
			}
		};
		addMouseListener(t_mouse);
		addMouseMotionListener(t_mouse);
		addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent t_e){
				bb_input.bb_input_SetKey(m_KeyCode(t_e.getKeyCode()),1);
			}
			public void keyReleased(KeyEvent t_e){
				bb_input.bb_input_SetKey(m_KeyCode(t_e.getKeyCode()),0);
			}
			public void keyTyped(KeyEvent t_e){
				bb_input.bb_input__chars.add((int)t_e.getKeyChar());
			}
		});
	}
	/** AWT's key codes are Monkey's but for Enter and Delete. */
	static int m_KeyCode(int t_code){
		if(t_code==KeyEvent.VK_ENTER){
			return 13;
		}
		if(t_code==KeyEvent.VK_DELETE){
			return 46;
		}
		return t_code;
	}
	@Override
	protected void paintComponent(Graphics t_g){
		super.paintComponent(t_g);
		if(bb_graphics.bb_graphics__buffer!=null){
			t_g.drawImage(bb_graphics.bb_graphics__buffer,0,0,null);
		}
	}
	/** Runs a callback; error("") from it is the quiet quit, another error ends the program with status 1. */
	static int m_Call(Runnable t_callback){
		try{
			t_callback.run();
		}catch(RuntimeException t_e){
			if("".equals(t_e.getMessage())){
				m_Quit();
			}
			t_e.printStackTrace();
			System.exit(1);
		}
		return 0;
	}
	static int m_Quit(){
		bb_app.bb_app__app.m_OnSuspend();
		System.exit(0);
		return 0;
	}
}
